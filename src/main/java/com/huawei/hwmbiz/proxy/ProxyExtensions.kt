/*
 * Routes URLs and "host" or "host:port" strings through an inner-network access address when the
 * native SDK reports inner access for the matching address type. On first use of the object,
 * DOMAIN_TYPES_MAP is filled from two asset JSON files: first the type-to-host lists, then fixed
 * IPs appended to whichever list already holds their domain. The public generators look up the
 * input's host in that shared map, then try the saved login server address, then
 * "obs.cn"/"obs.com" substrings, and finally ask the network API for that type's mode. Only an
 * inner mode with a usable address changes the host; every other path returns the input with no
 * type.
 */
package com.huawei.hwmbiz.proxy

import com.huawei.conflogic.SdkDomainIp
import com.huawei.hwmbiz.GenerateProxyResult
import com.huawei.hwmbiz.ProxyDomainType
import com.huawei.hwmbiz.login.cache.LoginSettingCache
import com.huawei.hwmconf.sdk.util.Utils
import com.huawei.hwmfoundation.utils.GsonUtil
import com.huawei.hwmfoundation.utils.SecurityUtils
import com.huawei.hwmfoundation.utils.StringUtil
import com.huawei.hwmlogger.HCLog
import com.huawei.hwmsdk.NativeSDK
import com.huawei.hwmsdk.enums.AccessAddrType
import com.huawei.hwmsdk.enums.NetworkAccessType
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.net.URI
import java.net.URISyntaxException
import java.nio.charset.StandardCharsets

object ProxyExtensions {
    const val TAG = "ProxyExtensions"
    const val PROXY_DOMAIN_TYPE_CONFIG = "proxyDomainType.json"
    const val SDK_DOMAIN_IP_CONFIG = "sdkDomainIp.json"
    const val BUILD_TYPE_DEBUG = "debug"

    @JvmField
    val DOMAIN_TYPES_MAP: HashMap<AccessAddrType, MutableList<String>> = hashMapOf()

    init {
        // Runs when the object is first accessed. The order of the two loads inside matters
        // because the IP loader only appends to lists that already contain the domain.
        initDomainTypesMap(DOMAIN_TYPES_MAP)
    }

    @JvmStatic
    fun injectCustomServerAddress(customServerAddress: String?) {
        if (customServerAddress.isNullOrBlank()) {
            return
        }
        synchronized(ProxyExtensions) {
            // If no GLOBAL_PROXY entry exists, for example because the assets failed to load,
            // nothing is injected.
            val internalList =
                DOMAIN_TYPES_MAP[AccessAddrType.GLOBAL_PROXY] ?: return
            if (!internalList.contains(customServerAddress)) {
                HCLog.i(
                    TAG,
                    " injectCustomServerAddress " + (if (needPrintFullUrl()) {
                        customServerAddress
                    } else {
                        SecurityUtils.maskIp(customServerAddress)
                    }) + " "
                )
                // Goes in at index 0, ahead of the asset hosts. The contains check means repeated
                // calls add the address only once.
                internalList.add(0, customServerAddress)
            }
        }
    }

    @JvmStatic
    fun initSuccess(): Boolean =
        DOMAIN_TYPES_MAP.size == AccessAddrType.values().size

    @JvmStatic
    fun forceUpdateDomainTypes(values: Map<AccessAddrType, MutableList<String>>) {
        // Replaces the whole map instead of merging, so an address added by
        // injectCustomServerAddress is lost unless it is in values. putAll keeps the caller's list
        // objects, so later injections change those lists.
        DOMAIN_TYPES_MAP.clear()
        DOMAIN_TYPES_MAP.putAll(values)
    }

    @JvmStatic
    fun generateProxyUrl(src: String?): GenerateProxyResult {
        if (src.isNullOrBlank()) {
            return GenerateProxyResult("")
        }
        return try {
            val dst = URI(src)
            val host = dst.host
            // A relative or opaque URI such as "/path" or "mailto:x" has a null host and is
            // returned unchanged.
            if (host.isNullOrBlank()) {
                return GenerateProxyResult(src)
            }
            // The first entry whose list contains the host wins. HashMap iteration order is
            // unspecified, so a host listed under two types may match either one.
            val hit = DOMAIN_TYPES_MAP.asSequence().firstOrNull { entry ->
                checkUri(entry, dst)
            }
            if (hit != null) {
                // This `when` is used as an expression over the enum, so a new AccessAddrType
                // value needs a branch here before the code compiles.
                val result = when (hit.key) {
                    AccessAddrType.GLOBAL_PROXY -> generateGlobalProxyUrl(src)
                    AccessAddrType.REGION_PROXY -> generateRegionProxyUrl(src)
                    AccessAddrType.IM_PROXY -> generateImProxyUrl(src)
                    AccessAddrType.HTTP_PROXY -> generateHttpProxyUrl(src)
                    AccessAddrType.OBS_PROXY -> generateObsProxyUrl(src)
                }
                if (result != null) {
                    return result
                }
            }
            // A host that is in no list but equals the saved login server address is routed as a
            // global proxy. A null setting never equals the non-null host.
            if (dst.host == LoginSettingCache.getInstance(Utils.getApp())
                    ?.loginSetting?.serverAddress
            ) {
                return generateGlobalProxyUrl(src)
            }
            // This is a substring test, so a host like "bucket.obs.cn-east.example" is routed
            // through the OBS type.
            if (dst.host.contains("obs.cn") || dst.host.contains("obs.com")) {
                return generateObsProxyUrl(src)
            }
            // No type matched, so the source comes back unchanged and without a type.
            val result = GenerateProxyResult(src)
            // needPrintFullUrl always returns false, so the masked branch is the one that logs.
            if (needPrintFullUrl()) {
                HCLog.i(TAG, " generateProxyUrl type not found src : $result ")
            } else {
                HCLog.i(
                    TAG,
                    " generateProxyUrl type not found src : ${StringUtil.maskUrl(
                        result.result
                    )} , type : ${result.type} "
                )
            }
            result
        } catch (e: URISyntaxException) {
            // An unparsable URL is logged and returned as given. Any other exception below is
            // handled the same way.
            if (needPrintFullUrl()) {
                HCLog.e(TAG, " generateProxyUrl with valid src : $src ")
            } else {
                HCLog.i(
                    TAG,
                    " generateProxyUrl with valid src : ${StringUtil.maskUrl(src)} "
                )
            }
            GenerateProxyResult(src)
        } catch (e: Exception) {
            HCLog.e(TAG, " generateProxyUrl error : $e ")
            GenerateProxyResult(src)
        }
    }

    @JvmStatic
    fun generateProxyHost(input: String?): GenerateProxyResult {
        if (input.isNullOrBlank()) {
            return GenerateProxyResult("")
        }
        val host = getHostFromInput(input)
        val port = getPortFromInput(input)
        HCLog.i(TAG, " generateProxyHost src : $input , formattedHost : $host , formattedPort : $port ")
        // This matches on the host alone, so the same list serves both plain hosts and URLs.
        val hit = DOMAIN_TYPES_MAP.entries.firstOrNull { entry ->
            entry.value.contains(host)
        }
        if (hit != null) {
            val result = generateProxyHost(host, port, hit.key)
            if (result != null) {
                return result
            }
        }
        return when (host) {
            LoginSettingCache.getInstance(Utils.getApp())
                ?.loginSetting?.serverAddress -> {
                generateProxyHost(host, port, AccessAddrType.GLOBAL_PROXY)
            }
            else -> {
                if (host.contains("obs.cn") || host.contains("obs.com")) {
                    generateProxyHost(host, port, AccessAddrType.OBS_PROXY)
                } else {
                    // The original input is returned, including any port.
                    val result = GenerateProxyResult(input)
                    HCLog.i(TAG, " generateProxyHost type not found src : $result ")
                    result
                }
            }
        }
    }

    /**
     * Each wrapper forces a type and skips the map lookup. generateProxyUrl(String?) calls them
     * after classifying, and callers can use them to pick the routing directly.
     */
    @JvmStatic
    fun generateGlobalProxyUrl(src: String?): GenerateProxyResult =
        generateProxyUrl(src, AccessAddrType.GLOBAL_PROXY)

    @JvmStatic
    fun generateRegionProxyUrl(src: String?): GenerateProxyResult =
        generateProxyUrl(src, AccessAddrType.REGION_PROXY)

    @JvmStatic
    fun generateImProxyUrl(src: String?): GenerateProxyResult =
        generateProxyUrl(src, AccessAddrType.IM_PROXY)

    @JvmStatic
    fun generateObsProxyUrl(src: String?): GenerateProxyResult =
        generateProxyUrl(src, AccessAddrType.OBS_PROXY)

    @JvmStatic
    fun generateHttpProxyUrl(src: String?): GenerateProxyResult =
        generateProxyUrl(src, AccessAddrType.HTTP_PROXY)

    /**
     * Errors are logged and not rethrown. If the second load fails after the first succeeds, the
     * map keeps the domain types without their IPs.
     */
    fun initDomainTypesMap(map: MutableMap<AccessAddrType, MutableList<String>>) {
        try {
            loadProxyDomainTypeConfig(map)
            loadSdkDomainIpConfig(map)
            HCLog.i(TAG, " initDomainTypesMap success : $map ")
        } catch (e: FileNotFoundException) {
            HCLog.e(TAG, " init error : $PROXY_DOMAIN_TYPE_CONFIG or sdkCommonConfig.json not found ")
        } catch (e: IOException) {
            HCLog.e(TAG, " init error : read $PROXY_DOMAIN_TYPE_CONFIG or sdkCommonConfig.json error ")
        } catch (e: Exception) {
            HCLog.e(TAG, " init error : $e ")
        }
    }

    @Throws(IOException::class)
    fun loadProxyDomainTypeConfig(map: MutableMap<AccessAddrType, MutableList<String>>) {
        // With no resource context or assets, the method returns quietly and leaves the map
        // untouched.
        val resContext = Utils.getResContext() ?: return
        val resources = resContext.resources ?: return
        val assets = resources.assets ?: return
        // `use` closes the stream. A missing asset makes `open` throw FileNotFoundException, which
        // initDomainTypesMap catches.
        assets.open(PROXY_DOMAIN_TYPE_CONFIG).use { inputStream ->
            val type = GsonUtil.fromJson(
                InputStreamReader(inputStream, StandardCharsets.UTF_8),
                ProxyDomainType::class.java
            )
            if (type != null && !type.domainTypes.isNullOrEmpty()) {
                type.domainTypes?.forEach { dto ->
                    val accessAddrType = AccessAddrType.enumOf(dto.type)
                    // A later entry with the same type overwrites an earlier one. The stored list
                    // is the parsed one itself, so later appends and injections change it in
                    // place.
                    map[accessAddrType] = dto.hosts
                }
            }
        }
    }

    // Appends the fixed IPs of each domain to the host list that already contains that domain.
    @Throws(IOException::class)
    fun loadSdkDomainIpConfig(map: MutableMap<AccessAddrType, MutableList<String>>) {
        val resContext = Utils.getResContext() ?: return
        val resources = resContext.resources ?: return
        val assets = resources.assets ?: return
        assets.open(SDK_DOMAIN_IP_CONFIG).use { inputStream ->
            val sdkDomainIp = GsonUtil.fromJson(
                InputStreamReader(inputStream, StandardCharsets.UTF_8),
                SdkDomainIp::class.java
            )
            if (sdkDomainIp != null && !sdkDomainIp.domains.isNullOrEmpty()) {
                // A linked map keeps the config order. A domain that appears twice keeps only its
                // last IP list.
                val ipMap = linkedMapOf<String?, List<String>>()
                sdkDomainIp.domains?.forEach { domainIpDto ->
                    val domain = domainIpDto.domain
                    val fixIp = domainIpDto.fixIp
                    val domainList = if (fixIp.isNullOrBlank()) {
                        emptyList()
                    } else {
                        // "a;b" gives ["a","b"], and a trailing separator as in "a;" adds an empty
                        // string element.
                        domainIpDto.fixIp.split(";")
                    }
                    ipMap[domain] = domainList
                }
                ipMap.forEach { (domain, ipList) ->
                    val hit = map.entries.find {
                        it.value.contains(domain)
                    }
                    hit?.value?.addAll(ipList)
                }
            }
        }
    }

    /**
     * Uses an exact, case-sensitive comparison with the URI's host.
     */
    fun checkUri(entry: Map.Entry<AccessAddrType, List<String>>, uri: URI): Boolean =
        entry.value.contains(uri.host)

    /**
     * Parses the string and hands it to the URI overload. Parse errors and other failures are
     * logged and give back src unchanged.
     */
    fun generateProxyUrl(src: String?, type: AccessAddrType): GenerateProxyResult {
        if (src.isNullOrBlank()) {
            HCLog.e(TAG, " generateProxyUrl url is empty ")
            return GenerateProxyResult("")
        }
        return try {
            generateProxyUrl(URI(src), type)
        } catch (e: URISyntaxException) {
            if (needPrintFullUrl()) {
                HCLog.e(TAG, " generateProxyUrl with valid src : $src ")
            } else {
                HCLog.e(
                    TAG,
                    " generateProxyUrl with valid src : ${StringUtil.maskUrl(src)} "
                )
            }
            GenerateProxyResult(src)
        } catch (e: Exception) {
            HCLog.e(TAG, " generateProxyUrl error : $e ")
            GenerateProxyResult(src)
        }
    }

    /**
     * The checks run in order: missing mode, non-inner access, then blank address. Each one
     * returns the original host and port without a type, and only a successful swap carries the
     * type.
     */
    fun generateProxyHost(input: String?, port: Int?, type: AccessAddrType): GenerateProxyResult {
        if (input == null) {
            return GenerateProxyResult(genHost(null, port))
        }
        val networkMode = NativeSDK.getNetworkApi().getNetworkModeInfo(type)
        if (networkMode == null) {
            val result = GenerateProxyResult(genHost(input, port))
            HCLog.e(TAG, "generateProxyHost networkMode is null , type : $type")
            return result
        }

        if (networkMode.accessType != NetworkAccessType.ACCESS_TYPE_INNER) {
            return GenerateProxyResult(genHost(input, port))
        }

        if (networkMode.accessAddr.isNullOrBlank()) {
            val result = GenerateProxyResult(genHost(input, port))
            HCLog.e(
                TAG,
                "generateProxyHost VPN is on but address is empty , type : $type , accessType : ${networkMode.accessType}"
            )
            return result
        }
        HCLog.i(
            TAG,
            "generateProxyHost start , accessAddr : ${networkMode.accessAddr} , type : $type , accessType : ${networkMode.accessType}"
        )
        val accessHost = getHostFromInput(networkMode.accessAddr)
        val accessPort = getPortFromInput(networkMode.accessAddr)
        val result = if (accessHost.isNotBlank() && accessPort != null) {
            GenerateProxyResult(
                "$accessHost:$accessPort",
                type
            )
        } else if (accessHost.isNotBlank()) {
            // The access address has no valid port, so the input's port is dropped and only the
            // access host is returned.
            GenerateProxyResult(genHost(accessHost, null), type)
        } else {
            HCLog.e(
                TAG,
                "generateProxyHost accessHost and accessPort is invalid : ${networkMode.accessAddr} "
            )
            // Reached when the host part is blank, such as ":80". The input is kept unchanged.
            GenerateProxyResult(genHost(input, port))
        }
        HCLog.i(
            TAG,
            "generateProxyHost finished , src : $input , dst : $result , proxy : ${networkMode.accessAddr} "
        )
        return result
    }

    fun getHostFromInput(input: String?): String {
        if (input == null) {
            return ""
        }
        val formattedData = input.split(":")
        // The input is split only when it has exactly one colon. "::1" splits into three parts, so
        // the whole string is treated as the host.
        return if (formattedData.size == 2) {
            formattedData[0]
        } else {
            input
        }
    }

    fun getPortFromInput(input: String?): Int? {
        if (input == null) {
            return null
        }
        val formattedData = input.split(":")
        return if (checkInputIsHostAndPort(formattedData)) {
            // toInt cannot fail here because the check already parsed the value. The range is not
            // checked, so "h:-5" yields -5.
            formattedData[1].toInt()
        } else {
            null
        }
    }

    fun checkInputIsHostAndPort(list: List<String>?): Boolean {
        if (list == null) return false
        if (list.size != 2) return false
        if (list[0].isNullOrBlank()) return false
        if (list[1].isNullOrBlank()) return false
        // Values outside the Int range fail toIntOrNull, so an input like "h:99999999999" yields
        // no port.
        if (list[1]?.toIntOrNull() == null) return false
        return true
    }

    fun genHost(host: String?, port: Int?): String {
        // A null host gives an empty string even when a port is given.
        if (host == null) {
            return ""
        }
        return if (port != null) {
            "$host:$port"
        } else {
            host
        }
    }

    @Throws(URISyntaxException::class)
    fun generateProxyUrl(uri: URI?, type: AccessAddrType): GenerateProxyResult {
        if (uri == null) {
            return GenerateProxyResult("")
        }
        val networkMode = NativeSDK.getNetworkApi().getNetworkModeInfo(type)
        if (networkMode == null) {
            val result = GenerateProxyResult(uri.toString())
            HCLog.e(TAG, " generateProxyUrl networkMode is null , type : $type")
            return result
        }

        if (networkMode.accessType != NetworkAccessType.ACCESS_TYPE_INNER) {
            return GenerateProxyResult(uri.toString())
        }

        if (networkMode.accessAddr.isNullOrBlank()) {
            val result = GenerateProxyResult(uri.toString())
            HCLog.e(
                TAG,
                " generateProxyUrl VPN is on but address is empty , type : $type , accessType : ${networkMode.accessType}"
            )
            return result
        }
        HCLog.i(
            TAG,
            " generateProxyUrl start , accessAddr : ${networkMode.accessAddr} , type : $type , accessType : ${networkMode.accessType}"
        )
        val accessHost = getHostFromInput(networkMode.accessAddr)
        val accessPort = getPortFromInput(networkMode.accessAddr)
        val result = if (accessHost.isNotBlank() && accessPort != null) {
            GenerateProxyResult(
                rebuildUrl(uri, accessHost, accessPort), type
            )
        } else if (accessHost.isNotBlank()) {
            // Passing -1 tells the URI constructor there is no port, so the original URL's port is
            // dropped as well.
            GenerateProxyResult(
                rebuildUrl(uri, accessHost, -1), type
            )
        } else {
            HCLog.e(
                TAG,
                " generateProxyUrl accessHost and accessPort is invalid : ${networkMode.accessAddr} "
            )
            GenerateProxyResult(uri.toString())
        }
        if (needPrintFullUrl()) {
            HCLog.i(
                TAG,
                " generateProxyUrl finished , src : $uri , dst : $result , proxy : ${networkMode.accessAddr}"
            )
        } else {
            HCLog.i(
                TAG,
                " generateProxyUrl finished , src : ${StringUtil.maskUrl(uri.toString())} , dst : ${StringUtil.maskUrl(
                    result.result
                )} , type : ${result.type} , proxy : ${networkMode.accessAddr}"
            )
        }
        return result
    }

    /**
     * A constant false, which keeps every log line on its masked branch.
     */
    fun needPrintFullUrl(): Boolean =
        false

    @Throws(URISyntaxException::class)
    private fun rebuildUrl(uri: URI, host: String, port: Int): String {
        val sb = StringBuilder(URI(uri.scheme, uri.userInfo, host, port, null, null, null).toString())
        uri.rawPath?.let { sb.append(it) }
        uri.rawQuery?.let { sb.append('?').append(it) }
        uri.rawFragment?.let { sb.append('#').append(it) }
        return sb.toString()
    }
}
