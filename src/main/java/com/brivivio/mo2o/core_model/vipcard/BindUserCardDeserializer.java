/*
 * Turns a response JSON object into a BindUserCardResult, copying code and msg as strings and
 * converting a data object through JsonUtils.fromJson2; any failure yields null instead of an
 * exception.
 */
package com.brivivio.mo2o.core_model.vipcard;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.core.ui.common.json.JsonUtils;

import java.lang.reflect.Type;

public class BindUserCardDeserializer implements JsonDeserializer<BindUserCardResult> {

    @Override
    public BindUserCardResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {

            if (!json.isJsonObject()){
                return null;
            }

            JsonObject jsonObject = json.getAsJsonObject();
            JsonElement code = jsonObject.get("code");
            JsonElement msg = jsonObject.get("msg");
            // A missing key gives null here, and the calls below then throw, which the catch turns
            // into a null result.
            JsonElement data = jsonObject.get("data");

            BindUserCardResult result = new BindUserCardResult();
            result.setCode(code.getAsString());
            result.setMsg(msg.getAsString());

            // A data value that is JSON null, an array or a primitive is skipped, so
            // {"code":"0","msg":"ok","data":[]} gives code and msg with null data.
            if (data.isJsonObject()){
                result.setData(JsonUtils.fromJson2(data.toString(),BindUserCardEntity.class));
            }

            return result;
        }catch (Exception e){
            return null;
        }
    }

}
