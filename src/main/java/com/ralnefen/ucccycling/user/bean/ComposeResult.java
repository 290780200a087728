/*
 * Holds a compose response: a status flag, error text, and a nested Data record for the composed
 * item, which carries its own Fragment. All three classes build toString the same way, through
 * reflection over their public fields.
 */
package com.ralnefen.ucccycling.user.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Function : 合成结果
 */
public class ComposeResult implements Serializable {
	public Data data;
	public String error;
	public Boolean status;

	@Override
	public String toString() {
		// Each public field is written as name=value followed by "\n,", and the last comma is cut
		// off. For example, "ComposeResult[data=null\n,error=x\n,status=true\n]".
		Field[] fields = this.getClass().getFields();
		Field[] fields1 = this.getClass().getFields();
		String s = "";
		// If reading a field throws, that field is silently left out of the text.
		for (Field field : fields1) {
			try {
				s += field.getName() + "=" + field.get(this) + "\n" + ",";
			} catch (Exception e) {

			}
		}
		// When there are no public fields, s is empty and is returned as it is, because cutting a
		// character from an empty string would throw.
		return this.getClass().getSimpleName()
				+ "["
				+ (fields.length == 0 ? s : s.substring(0, s.length() - 1))
				+ "]";
	}

	/**
	 * Data and Fragment are non-static inner classes, so each instance is tied to an enclosing
	 * instance.
	 */
	public class Data implements Serializable {
		public Fragment fragment;
		public String icon;
		public String id;
		public String medalId;
		public String name;
		public String treasureId;
		public String type;

		@Override
		public String toString() {
			// This uses the same format as the outer toString.
			Field[] fields = this.getClass().getFields();
			Field[] fields1 = this.getClass().getFields();
			String s = "";
			for (Field field : fields1) {
				try {
					s += field.getName() + "=" + field.get(this) + "\n" + ",";
				} catch (Exception e) {

				}
			}
			return this.getClass().getSimpleName()
					+ "["
					+ (fields.length == 0 ? s : s.substring(0, s.length() - 1))
					+ "]";
		}

		public class Fragment implements Serializable {
			public String icon;
			public String id;
			public String name;
			public String treasureName;

			@Override
			public String toString() {
				Field[] fields = this.getClass().getFields();
				Field[] fields1 = this.getClass().getFields();
				String s = "";
				for (Field field : fields1) {
					try {
						s += field.getName() + "=" + field.get(this) + "\n"
								+ ",";
					} catch (Exception e) {

					}
				}
				return this.getClass().getSimpleName()
						+ "["
						+ (fields.length == 0 ? s : s.substring(0,
								s.length() - 1)) + "]";
			}
		}
	}
}
