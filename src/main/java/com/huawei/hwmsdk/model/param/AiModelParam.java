/*
 * Groups a server type, a load action, a model type and a model path into one object. Setters
 * store each value as given and return this, so a full value can be built in one chained
 * expression. None of them checks for null, and the three enum fields and the path all start as
 * null.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AiModelLoadType;
import com.huawei.hwmsdk.enums.AiModelType;
import com.huawei.hwmsdk.enums.ConfServerType;

/**
 * @brief Ai model param.
 */
public class AiModelParam {
    /**
     * 会议服务器类型
     **/
    public ConfServerType confServerType;

    /**
     * 加载动作类型
     **/
    public AiModelLoadType loadType;

    /**
     * Ai模型类型
     **/
    public AiModelType aiModelType;

    /**
     * 模型的存放路径
     **/
    public String modelPath;

    public AiModelParam setConfServerType(ConfServerType conf_server_type_) {
        this.confServerType = conf_server_type_;
        return this;
    }

    public ConfServerType getConfServerType() {
        return this.confServerType;
    }

    public AiModelParam setLoadType(AiModelLoadType load_type_) {
        this.loadType = load_type_;
        return this;
    }

    public AiModelLoadType getLoadType() {
        return this.loadType;
    }

    public AiModelParam setAiModelType(AiModelType ai_model_type_) {
        this.aiModelType = ai_model_type_;
        return this;
    }

    public AiModelType getAiModelType() {
        return this.aiModelType;
    }

    /**
     * The path is kept as the caller's string, with no normalizing and no check that it exists.
     */
    public AiModelParam setModelPath(String model_path_) {
        this.modelPath = model_path_;
        return this;
    }

    public String getModelPath() {
        return this.modelPath;
    }
}
