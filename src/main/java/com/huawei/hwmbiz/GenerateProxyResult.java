/*
 * Pairs a result string with an AccessAddrType; the one-argument constructor leaves the type null.
 * toString prints both fields and quotes the result, for example GenerateProxyResult{result='x',
 * type=null}, and a null result prints as 'null'.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmfoundation.base.BaseModel;
import com.huawei.hwmsdk.enums.AccessAddrType;

public class GenerateProxyResult extends BaseModel {

    public String result;
    public AccessAddrType type;

    public GenerateProxyResult(String result){
        this.result = result;
    }

    public GenerateProxyResult(String result, AccessAddrType type) {
        this.result = result;
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public AccessAddrType getType() {
        return type;
    }

    public void setType(AccessAddrType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GenerateProxyResult{" +
                "result='" + result + '\'' +
                ", type=" + type +
                '}';
    }
}
