/*
 * Turns an object graph into JSON text with org.json's JSONStringer. toJson hands the root to
 * writeValue, which classifies its runtime class with the type predicates and recurses into
 * arrays, collections and maps. Booleans, numbers and strings are written as themselves, and any
 * other class is treated as a bean. Beans are read through their getter methods, one level deep.
 * Exceptions are printed and not rethrown.
 */
package face.net;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonSerializer {

    /**
     * Matches by name only, so an overload with any parameter list counts as present.
     */
    public static boolean hasMethod(Method[] methods, String methodName) {
        for (Method method : methods) {
            if (methodName.equals(method.getName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isArrayType(Class<?> type) {
        return type != null && type.isArray();
    }

    public static boolean isBooleanType(Class<?> type) {
        return type != null
                && (boolean.class.isAssignableFrom(type) || Boolean.class
                .isAssignableFrom(type));
    }

    public static boolean isCollectionType(Class<?> type) {
        return type != null && Collection.class.isAssignableFrom(type);
    }

    public static boolean isMapType(Class<?> type) {
        return type != null && Map.class.isAssignableFrom(type);
    }

    /**
     * Treats both Java null and org.json's NULL sentinel as null.
     */
    private static boolean isNullValue(Object value) {
        if (value != null) {
            if (JSONObject.NULL.equals(value)) {
                return true;
            }
        } else if (value == null) {
            return true;
        }
        return false;
    }

    /**
     * Covers primitives and any Number subclass, so BigDecimal and AtomicInteger count as numbers.
     */
    public static boolean isNumberType(Class<?> type) {
        return type != null
                && (byte.class.isAssignableFrom(type) || short.class
                .isAssignableFrom(type)
                || int.class.isAssignableFrom(type)
                || long.class.isAssignableFrom(type)
                || float.class.isAssignableFrom(type)
                || double.class.isAssignableFrom(type) || Number.class
                .isAssignableFrom(type));
    }

    /**
     * Anything that is not simple, an array, a collection or a map, such as a Date or an enum,
     * counts as a bean.
     */
    private static boolean isBeanType(Class<?> type) {
        return type != null && !isSimpleType(type) && !isArrayType(type)
                && !isCollectionType(type) && !isMapType(type);
    }

    private static boolean isSimpleType(Class<?> type) {
        return isBooleanType(type) || isNumberType(type)
                || isStringType(type);
    }

    public static boolean isStringType(Class<?> type) {
        return type != null
                && (String.class.isAssignableFrom(type)
                || char.class.isAssignableFrom(type) || Character.class
                .isAssignableFrom(type));
    }

    /**
     * Example: ("name", "get") gives "getName"; a null or empty source gives null. Only the first
     * letter changes, using the US locale.
     */
    public static String capitalizeWithPrefix(String source, String prefix) {
        if (source == null || "".equals(source)) {
            return null;
        }
        String firstLetter = source.substring(0, 1).toUpperCase(Locale.US);
        String restLetters = source.substring(1);
        return (prefix + firstLetter + restLetters);
    }

    /**
     * Null is written as JSON null; simple values go straight to JSONStringer.value, and the rest
     * recurse.
     */
    private static void writeValue(JSONStringer stringer, Object value) {
        if (isNullValue(value)) {
            try {
                stringer.value(null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Class<?> type = value.getClass();
            if (isBeanType(type)) {
                writeBean(stringer, value);
            } else if (isArrayType(type)) {
                writeArray(stringer, value);
            } else if (isCollectionType(type)) {
                writeCollection(stringer, (Collection<?>) value);
            } else if (isMapType(type)) {
                writeMap(stringer, (Map<?, ?>) value);
            } else {
                try {
                    stringer.value(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses java.lang.reflect.Array, so primitive arrays such as int[] work as well as object
     * arrays.
     */
    private static void writeArray(JSONStringer stringer, Object array) {
        try {
            stringer.array();
            for (int i = 0; i < Array.getLength(array); i++) {
                writeValue(stringer, Array.get(array, i));
            }
            stringer.endArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void writeCollection(JSONStringer stringer,
                                        Collection<?> collection) {
        try {
            stringer.array();
            for (Object value : collection) {
                writeValue(stringer, value);
            }
            stringer.endArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each key is cast to String, so the map must have String keys.
     */
    private static void writeMap(JSONStringer stringer, Map<?, ?> map) {
        try {
            stringer.object();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                stringer.key((String) entry.getKey());
                writeValue(stringer, entry.getValue());
            }
            stringer.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // writes every declared field that has a matching getter, as a string value
    private static void writeBean(JSONStringer stringer, Object bean) {
        try {
            stringer.object();
            Class<?> beanClass = bean.getClass();
            // Presence is checked among declared methods, private ones included, but getMethod
            // finds only public ones. A private getter throws at the call, and the catch skips
            // that field.
            Method[] methods = beanClass.getDeclaredMethods();
            // Only this class's own fields are read; inherited fields are left out.
            Field[] fields = beanClass.getDeclaredFields();
            for (Field field : fields) {
                try {
                    String typeName = field.getType().getSimpleName();
                    // The getter name is get plus the capitalized field name, so a boolean field
                    // read by isActive() is skipped.
                    String getMethodName = JsonSerializer.capitalizeWithPrefix(
                            field.getName(), "get");
                    if (JsonSerializer.hasMethod(methods, getMethodName)) {
                        Method getMethod = beanClass
                                .getMethod(getMethodName);
                        Object value = getMethod.invoke(bean);
                        Object formatValue = null;
                        // Date fields use this fixed pattern in the default time zone. Every other
                        // non-null value becomes its String.valueOf text, so numbers and nested
                        // objects come out as strings; for example, int 5 gives "5".
                        if ("Date".equals(typeName) && value != null) {
                            SimpleDateFormat format = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss", Locale.US);
                            formatValue = format.format((Date) value);
                        } else if (value != null) {
                            formatValue = String.valueOf(value);
                        }
                        // A null value still writes its key, with JSON null.
                        stringer.key(field.getName());
                        writeValue(stringer, formatValue);
                    }
                } catch (Exception e) {
                    // A failure on one field skips that field and keeps the rest.
                    continue;
                }
            }
            stringer.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a Map from "a" to Integer 1 gives {"a":1}, and a null root gives the text null.
     */
    public static String toJson(Object object) {
        JSONStringer stringer = new JSONStringer();
        JsonSerializer.writeValue(stringer, object);
        return stringer.toString();
    }
}
