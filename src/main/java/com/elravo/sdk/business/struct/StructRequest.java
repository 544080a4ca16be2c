package com.elravo.sdk.business.struct;

import java.util.List;
import java.util.Map;

/**
 * 解析请求上下文参数
 */
public class StructRequest {

    /**
     * Plain public fields with no checks; any of them may be null.
     */
    public String slotKey;
    public String appKey;
    public Map<String, String> statsInfo;
    /**
     * One struct per submitted ad, in ad order.
     */
    public List<AdStruct> structs;
}
