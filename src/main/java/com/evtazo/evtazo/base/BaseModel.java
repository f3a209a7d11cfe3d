/*
 * Shares one ApiServer across models and turns a parameter map into a JSON string for request
 * bodies.
 */
package com.evtazo.evtazo.base;

import com.evtazo.evtazo.api.ApiRetrofit;
import com.evtazo.evtazo.api.ApiServer;

import java.util.Map;

import org.json.JSONObject;

public class BaseModel {


    protected static ApiServer apiServer = ApiRetrofit.getInstance().getApiService();


    public static String  parseBody(Map param) {
        JSONObject jsonObject = new JSONObject(param);
        return  jsonObject.toString();
    }
}
