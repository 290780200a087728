/*
 * Holds one feedback record as public fields, and toString prints those fields reflectively.
 */
package com.ralnefen.ucccycling.more.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Date;

public class APPFeedback implements Serializable{

    // 反馈内容
    public String suggest;
    // 用户ID
    public String userId;
    // 反馈设备
    public String device;
    public String resultmessage;
    // 手机号码
    public String phoneNumber;
    // 创建时间
    public Date createdAt;
    // 修改时间
    public Date updatedAt;

    @Override
    public String toString() {
        // Both arrays come from getFields, so only public fields are listed, inherited ones
        // included.
        Class clazz = getClass();
        Field[] object_field = clazz.getFields(); //获得类的所有公共成员变量
        Field[] fields = getClass().getFields();
        StringBuffer buffer = new StringBuffer("");
        for (Field f : fields) {
            try {
                // Each entry ends in a newline and a comma. For suggest "a" and userId "b" the
                // result begins "APPFeedback[suggest=a\n,userId=b\n" and ends with "]". Any field
                // that cannot be read is silently skipped.
                buffer.append(f.getName() + "=" + f.get(this) + "\n" + ",");
            } catch (Exception e) {
            }
        }
        // Only the last trailing comma is cut, and only when public fields exist; with none, the
        // result is "APPFeedback[]".
        return clazz.getSimpleName()
                + "["
                + (object_field.length == 0 ? buffer.toString() : buffer
                .substring(0, buffer.length() - 1)) + "]";
    }
}
