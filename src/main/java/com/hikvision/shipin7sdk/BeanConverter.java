/*
 * Converts between objects, maps and JSON by reflection on an object's own get and set methods.
 * Every value crosses as text, so the map and JSON forms hold strings, and the setter side parses
 * text back only for short and int parameters. A failure on one method is swallowed and the
 * remaining methods are still processed.
 */
package com.hikvision.shipin7sdk;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BeanConverter {
	/**
	 * 将JavaBean转换为JSONObject
	 */
	public static JSONObject toJSON(Object bean) {
		return new JSONObject(toMap(bean));
	}

	/**
	 * 将Map转换为JavaBean
	 */
	@SuppressWarnings("rawtypes")
	public static Object toJavaBean(Object bean, Map mapData) {
		// Only methods the class itself declares are seen, so inherited setters are ignored, and
		// methods that cannot be invoked throw and are skipped.
		Method[] methods = bean.getClass().getDeclaredMethods();
		for (Method method : methods) {
			try {
				if (method.getName().startsWith("set")) {
					String field = method.getName();
					field = field.substring(field.indexOf("set") + 3);
					// Drops the prefix and lowercases the first letter, so setStunPort1 becomes
					// StunPort1 and then stunPort1, the same key toMap derives from getStunPort1.
					field = field.toLowerCase().charAt(0) + field.substring(1);
					// A key absent from the map leaves the field unchanged; text for a short or int
					// parameter is taken as its number.
					if (!mapData.containsKey(field))
						continue;
					Object value = mapData.get(field);
					Class type = method.getParameterTypes()[0];
					if (value instanceof String && type == short.class)
						value = Short.valueOf((String) value);
					else if (value instanceof String && type == int.class)
						value = Integer.valueOf((String) value);
					// Other parameter types need a value already of that type; a String passed to
					// a long or boolean setter fails and is skipped.
					method.invoke(bean, value);
				}
			} catch (Exception e) {
				continue;
			}
		}
		return bean;
	}

	/**
	 * 将JSONObject转换为JavaBean
	 */
	public static void toJavaBean(Object bean, String jsonBean)
			throws JSONException {
		toJavaBean(bean, toMap(new JSONObject(jsonBean)));
	}

	/**
	 * 将JavaBean转换为Map
	 */
	public static Map toMap(Object javaBean) {
		Map result = new HashMap();
		Method[] methods = javaBean.getClass().getDeclaredMethods();
		for (Method method : methods) {
			try {
				if (method.getName().startsWith("get")) {
					String field = method.getName();
					field = field.substring(field.indexOf("get") + 3);
					field = field.toLowerCase().charAt(0) + field.substring(1);
					Object value = method.invoke(javaBean, (Object[]) null);
					// A null result is stored as an empty string and anything else as its
					// toString, so a short of -1 becomes "-1" and returns as -1 through
					// Short.valueOf.
					result.put(field, value == null ? "" : value.toString());
				}
			} catch (Exception e) {
				continue;
			}
		}
		return result;
	}

	/**
	 * 将JSONObject转换为Map
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map toMap(JSONObject object) throws JSONException {
		Map map = new HashMap();
		for (Iterator iterator = object.keys(); iterator.hasNext();) {
			String key = (String) iterator.next();
			// getString turns non-string values into text, so numbers and nested objects reach the
			// setters as strings.
			map.put(key, object.getString(key));
		}
		return map;
	}

}
