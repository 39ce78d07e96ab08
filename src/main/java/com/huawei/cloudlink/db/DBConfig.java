/*
 * Holds process-wide database settings and server addresses. The Application stored by
 * setApplication supplies the assets from which Default reads hwmserver.properties. The path
 * helpers use the Application passed to them. Default loads that file once into a
 * DomainProperties, whose getProperty logs each key and passes the raw value through
 * DomainUtil.checkDomain, so every address getter goes through that check. Temp carries values
 * between steps of the public database init.
 */
package com.huawei.cloudlink.db;

import android.app.Application;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.util.DomainUtil;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class DBConfig {

    public static final String TAG = DBConfig.class.getSimpleName();

    /**
     * Shared by the steps of AbsPublicDB's init chain, which writes and reads these fields in
     * sequence rather than passing them down the stream.
     */
    public static class Temp {
        public static TupResult secrandom;
        public static String dbrandom;
        /**
         * This is a boxed Boolean, so it is null until first set. AbsPublicDB assigns false before
         * initDbRandom unboxes it, which avoids a NullPointerException there.
         */
        public static Boolean hasDecrypt;
    }

    /**
     * Must be set before Default is first touched, because Default's static INSTANCE runs the
     * constructor, which calls sApplication.getAssets().
     */
    public static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static String getDbPath(Application application) {
        return FileUtil.getFileDirPath(application);
    }

    public static String getDbLogPath(Application application) {
        String logPath = Foundation.getLogger().getLogPath();
        File file = new File(logPath);
        if (!file.exists()) {
            // mkdir creates only the last directory, so if the parent is missing the result is
            // false and the path is still returned; the outcome is only logged.
            boolean result = file.mkdir();
            HCLog.i(TAG, " mkdir result is " + result);
        }
        return logPath;
    }


    public static class Default {

        /**
         * Created when Default is first loaded, so the properties file is read at that moment; the
         * public constructor lets other code build extra instances, each of which reads the file
         * again.
         */
        public static final Default INSTANCE = new Default();

        public DomainProperties serverProperties;

        public static Default getInstance() {
            return Default.INSTANCE;
        }

        public Default() {
            initServerProperties();
        }

        public final void initServerProperties() {
            serverProperties = new DomainProperties();
            // On IOException the properties stay empty and every getter passes null to
            // DomainUtil.checkDomain. A null sApplication throws NullPointerException, which this
            // catch does not handle.
            try (InputStream is = sApplication.getAssets().open("hwmserver.properties")) {
                serverProperties.load(is);
            } catch (IOException e) {
                HCLog.e(TAG, "initServerProperties error");
            }
        }

        public String getServerAddress() {
            return serverProperties.getProperty("SERVER_ADDRESS");
        }

        public String getServerAddressAP() {
            return serverProperties.getProperty("SERVER_ADDRESS_AP");
        }

        public String getServerPort() {
            return serverProperties.getProperty("SERVER_PORT");
        }

        public String getServerAddressRegister() {
            return serverProperties.getProperty("SERVER_ADDRESS_REGISTER");
        }

        public String getServerAddressCloudEcOldVersion() {
            return serverProperties.getProperty("SERVER_ADDRESS_CLOUDEC_OLD_VERSION");
        }

        public String getServerAddressCloud() {
            return serverProperties.getProperty("SERVER_ADDRESS_CLOUD");
        }

        public String getServerAddressIdeaHub() {
            return serverProperties.getProperty("SERVER_ADDRESS_IDEAHUB");
        }

        public String getSniServerName() {
            return serverProperties.getProperty("SNI_SERVER_NAME");
        }

        //产品报价的地址
        public String getPriceAddressCN() {
            return serverProperties.getProperty("PRICE_ADDRESS_CN");
        }

        public String getPriceAddressEN() {
            return serverProperties.getProperty("PRICE_ADDRESS_EN");
        }

        /**
         * Reads the same key as getExperienceConfVideoUrlCN, and the EN pair below likewise share
         * one key.
         */
        public String getExConfVideoAddressCN() {
            return serverProperties.getProperty("EXPERIENCE_CONF_VIDEO_ADDRESS_CN");
        }

        public String getExConfVideoAddressEN() {
            return serverProperties.getProperty("EXPERIENCE_CONF_VIDEO_ADDRESS_EN");
        }

        // 企业注册体验会议介绍
        public String getExperienceConfVideoUrlCN() {
            return serverProperties.getProperty("EXPERIENCE_CONF_VIDEO_ADDRESS_CN");
        }

        public String getExperienceConfVideoUrlEN() {
            return serverProperties.getProperty("EXPERIENCE_CONF_VIDEO_ADDRESS_EN");
        }

        //IdeaHub主机激活界面的跳转地址
        public String getIdeaHubActivationAddr() {
            return serverProperties.getProperty("IDEAHUB_ACTIVATION_ADDRESS");
        }

        //智慧魔方主机激活界面的跳转地址
        public String getSmartRoomsActivationAddr() {
            return serverProperties.getProperty("SMARTROOMS_ACTIVATION_ADDRESS");
        }

        //全球智慧魔方主机激活界面的跳转地址
        public String getGlobalSmartRoomsActivationAddr() {
            return serverProperties.getProperty("GLOBAL_SMARTROOMS_ACTIVATION_ADDRESS");
        }

        //第三方数据共享及许可协议
        public String getThirdPartyDataShareUrl() {
            return serverProperties.getProperty("THIRD_PARTY_DATA_SHARE_URL");
        }

        //第三方开源软件声明
        public String getThirdPartySDKUrl() {
            return serverProperties.getProperty("THIRD_PARTY_SDK_URL");
        }

        //个人数据共享
        public String getPersonalDataShareUrl() {
            return serverProperties.getProperty("PERSONAL_DATA_SHARE_URL");
        }

        // 会议常见问题
        public String getMeetingFaqChineseUrl() {
            return serverProperties.getProperty("MEETING_FAQ_ADDRESS_CN");
        }

        public String getMeetingFaqEnglishUrl() {
            return serverProperties.getProperty("MEETING_FAQ_ADDRESS_EN");
        }

        // 产品使用情况收集办法
        public String getUserImprovementPlanUrl() {
            return serverProperties.getProperty("USER_IMPROVEMENT_PLAN_URL");
        }

        // 隐私政策说明
        public String getPrivacyEnglishUrl() {
            // The site is checked on every call, so a site change is picked up without reloading
            // the file; for example, off the China site this reads PRIVACY_URL_EN_INTL. The three
            // getters below follow the same pattern.
            return serverProperties.getProperty(HWMBizSdk.getPublicConfigApi().isChinaSite() ? "PRIVACY_URL_EN" : "PRIVACY_URL_EN_INTL");
        }

        public String getPrivacyChineseUrl() {
            return serverProperties.getProperty(HWMBizSdk.getPublicConfigApi().isChinaSite() ? "PRIVACY_URL_CN" : "PRIVACY_URL_CN_INTL");
        }

        //服务条款
        public String getServiceChineseUrl() {
            return serverProperties.getProperty(HWMBizSdk.getPublicConfigApi().isChinaSite() ? "SERVICE_URL_CN" : "SERVICE_URL_CN_INTL");
        }

        public String getServiceEnglishUrl() {
            return serverProperties.getProperty(HWMBizSdk.getPublicConfigApi().isChinaSite() ? "SERVICE_URL_EN" : "SERVICE_URL_EN_INTL");
        }

        public String getShareCloudLinkToLinkUrl() {
            return serverProperties.getProperty("SHARE_CLOUDLINK_TO_LINK");
        }

        public String getConfNssAddress() {
            return serverProperties.getProperty("CONF_NSS_ADDRESS");
        }

        //管理后台全路径
        public String getPermissionManagementUrl() {
            return serverProperties.getProperty("PERMISSION_MANAGEMENT_URL");
        }

        public String getCollectionDataUrl() {
            return serverProperties.getProperty("COLLECTION_DATA_URL");
        }

        public String getICPAddress() {
            return serverProperties.getProperty("ICP_ADDRESS");
        }

        /**
         * 投诉举报跳转地址
         * @return String
         */
        public String getCBGReportAddress() {
            return serverProperties.getProperty("CBG_REPORT_ADDRESS");
        }

        /**
         * This class is inner, not static, so it can only be built from a Default, and its private
         * constructor leaves initServerProperties as the place that creates it.
         */
        public class DomainProperties extends Properties {
            private DomainProperties() {}

            @Override
            public String getProperty(String key) {
                HCLog.i(TAG, "getProperty key: " + key);
                // Values always pass through DomainUtil.checkDomain before being returned,
                // including the null that a missing key yields.
                return DomainUtil.checkDomain(super.getProperty(key));
            }
        }

    }
}
