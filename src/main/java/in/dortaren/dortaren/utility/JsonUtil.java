package in.dortaren.dortaren.utility;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.List;

public class JsonUtil {
    static final String LOG_TAG = "JsonUtil";
    /**
     * A single mapper is shared by all callers; changing its configuration affects every
     * conversion.
     */
    public static final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Pretty printing means objectToJson output contains newlines and indentation.
     */
    public static final ObjectWriter ow = objectMapper.writer().withDefaultPrettyPrinter();

    /**
     * this method is used to convert an object to its json form.
     * the json object in form of string
     * @param anyObject object to convert
     * @return json string of the object, or null on failure
     */
    public static String objectToJson(Object anyObject)
    {
        String json = null;
        try {
            json = ow.writeValueAsString(anyObject);
        } catch (JsonProcessingException e) {
            Log.e(LOG_TAG, "Exception in converting Object to Json: " + e );
        }
        return json;
    }

    /**
     * this method is used to convert a json string to an object.
     * it will return object of the requested type
     * @param json jsonString
     * @param className required className
     * @return object of type className, or null on failure
     */
    public static Object jsonToObject(String json, Class className)
    {
        Object object = null;
        try
        {
            // An empty string returns null without logging. A null string fails on getBytes, which
            // is caught and logged, so null is returned too.
            if(json != null && json.equalsIgnoreCase(""))
            {
                return null;
            }
            // Bytes are handed to Jackson as UTF-8 so it decodes them as UTF-8.
            byte[] jsonData = json.getBytes("UTF-8");
            object = objectMapper.readValue(jsonData, className);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Exception in converting Json to Object: " + e );
        }

        return object;
    }

    /**
     * to convert json string to List
     * @param json json array string
     * @param className type of the list elements
     * @return list of className objects, or null on failure
     */
    public static List jsonToList(String json, Class className)
    {
        // Failure yields null, never an empty list.
        List list = null;
        try
        {
            if(json != null && json.equalsIgnoreCase(""))
            {
                return null;
            }
            byte[] jsonData = json.getBytes("UTF-8");
            // Builds a List-of-className type so elements become className instances instead of
            // generic maps.
            CollectionType collectionType = TypeFactory.defaultInstance().constructCollectionType(List.class, className);
            return objectMapper.readValue(jsonData, collectionType);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Exception in converting Json to List: " + e );
        }

        return list;
    }

}
