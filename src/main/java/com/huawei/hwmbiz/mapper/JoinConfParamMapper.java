/*
 * Converts an open API join request into the SDK's join-by-ID parameters. Only password-based
 * requests are accepted; a null request or any other request type is logged as an error and yields
 * null.
 */
package com.huawei.hwmbiz.mapper;

import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;

public class JoinConfParamMapper {

    public static JoinConfByIdParam transJoinConfParam(JoinConfParam joinConfParam) {
        if (joinConfParam == null) {
            HCLog.e("JoinConfParamMapper", " transJoinConfParam joinConfParam is null ");
            return null;
        }

        // Camera and microphone states are copied directly, while the speaker state is the inverse
        // of isSpeakerOff. The stop-conflict flag is read from the password subtype, because only
        // that subtype provides it.
        if (joinConfParam instanceof PasswordJoinConfParam) {
            JoinConfByIdParam confByIdParam = new JoinConfByIdParam();
            confByIdParam.setConfId(joinConfParam.getConfId());
            confByIdParam.setConfPassword(((PasswordJoinConfParam) joinConfParam).getPassword());
            confByIdParam.setIsCamOn(joinConfParam.isCameraOn());
            confByIdParam.setIsMicOn(joinConfParam.isMicOn());
            confByIdParam.setIsSpkOn(!joinConfParam.isSpeakerOff());
            confByIdParam.setNickname(joinConfParam.getNickname());
            PasswordJoinConfParam passwordJoinConfParam = (PasswordJoinConfParam) joinConfParam;
            confByIdParam.setIsStopConflictConf(passwordJoinConfParam.isStopConflictConf());
            return confByIdParam;
        } else {
            HCLog.e("JoinConfParamMapper", " transJoinConfParam joinConfParam is invalid : " + joinConfParam);
            return null;
        }
    }
}
