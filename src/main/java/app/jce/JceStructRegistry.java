/*
 * Maps each registered struct's own class name to its Java class name, using the Java class name
 * as the key when the struct reports an empty one, so findClassName can resolve one to the other.
 */
package app.jce;

import com.qq.taf.jce.JceStruct;

import java.util.HashMap;

public abstract class JceStructRegistry {
	public static HashMap classNames = new HashMap();
	
	public static String findClassName(String className) {
		return (String) classNames.get(className);
	}
	/**
	 * The class needs an accessible no-argument constructor; instantiation errors are printed and
	 * the class is not registered.
	 */
	public static void register(Class clazz) {
		try {
			JceStruct js = (JceStruct) clazz.newInstance();
			if (js != null) {
				String className = js.className();
				if ("".equals(className)) {
					className = clazz.getName();
				}
				classNames.put(className, clazz.getName());
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
