/*
 * Builds three Gson instances that share pretty printing and unescaped HTML. gsonReorderCustomData
 * puts the fields "m", "h" and "v" of EarlyDetectionCustomDataJson first. gsonInlineCustomData
 * builds on it and replaces a Conspicuity's customData string with the JSON tree it contains.
 */
package de.cyrilin.localtops.earlydetection;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import de.cyrilin.localtops.client.model.Conspicuity;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

/** Gson instances for printing conspicuities, with custom data inlined as JSON and leading fields first */
public class LtedPrettyPrinter {
  public static class SelectLeadingFieldsSerializer<X> implements JsonSerializer<X> {
    private final ImmutableList<String> leadingFields;
    
    public SelectLeadingFieldsSerializer(String... leadingFields) {
      this.leadingFields = ImmutableList.copyOf(leadingFields);
    }

    @Override
    public JsonElement serialize(X src, Type typeOfSrc, JsonSerializationContext context) {
      // Serializes through gsonRegular rather than context, so this adapter is not invoked again
      // on the same object.
      JsonObject serialized = (JsonObject) gsonRegular.toJsonTree(src);
      
      LinkedHashMap<String, JsonElement> tailFields = new LinkedHashMap<>();
      serialized.entrySet().forEach(e -> tailFields.put(e.getKey(), e.getValue()));
      
      // Empties the object, so every field can be re-added in the new order; JsonObject keeps
      // insertion order.
      tailFields.keySet().forEach(k -> serialized.remove(k));
      
      // Leading fields that are absent are skipped. For example, fields v, a, m come out as m, v,
      // a.
      leadingFields.forEach(f -> {
        JsonElement value = tailFields.remove(f);
        if (value != null)
          serialized.add(f, value);
      });
      
      tailFields.entrySet().forEach(e -> serialized.add(e.getKey(), e.getValue()));
      
      return serialized;
    }
  }
  
  public final static Gson gsonRegular = new GsonBuilder()
      .setPrettyPrinting()
      .disableHtmlEscaping()
      .create();
  
  static JsonSerializer<EarlyDetectionCustomDataJson> preferredOrder = new SelectLeadingFieldsSerializer<>("m", "h", "v");
  
  public final static Gson gsonReorderCustomData = gsonRegular.newBuilder()
      .registerTypeAdapter(EarlyDetectionCustomDataJson.class, preferredOrder)
      .create();
  
  static JsonSerializer<Conspicuity> customDataStringAsJson = (e, type, ctx) -> {
    // Serializes through gsonReorderCustomData, which has no Conspicuity adapter, so there is no
    // recursion. Nested custom data objects still get the reordering.
    JsonObject root = (JsonObject) gsonReorderCustomData.toJsonTree(e);
    if (root == null)
      return root;
    
    JsonElement customData = root.get("customData");
    // Only a primitive customData value is a candidate for inlining.
    if (customData == null || !customData.isJsonPrimitive())
      return root;
    
    String inlineCustomData = customData.getAsString();
    if (inlineCustomData == null)
      return root;
    
    JsonElement mappedCustomData;
    try {
      mappedCustomData = JsonParser.parseString(inlineCustomData);
    } catch (JsonSyntaxException notJsonCompatible) {
      // Text that is not valid JSON stays as the original string.
      return root;
    }
    
    // Removing the field before adding it moves customData to the end of the object.
    root.remove("customData");
    root.add("customData", mappedCustomData);
    
    return root;
  };
  
  /**
   * Registered for both Conspicuity and Conspicuity.Modifiable, since Gson matches adapters by
   * exact type.
   */
  public final static Gson gsonInlineCustomData = gsonRegular.newBuilder()
      .registerTypeAdapter(Conspicuity.class, customDataStringAsJson)
      .registerTypeAdapter(Conspicuity.Modifiable.class, customDataStringAsJson)
      .create();
}
