/*
 * Plain serializable holder for one news entry. NewsItemModel fills it, and the list adapter and
 * the item click read it.
 */
package com.ralnefen.ucccycling.news.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class News implements Serializable {
    //标题图片
    public String img;
    //标题
    public String title;
    //日期
    public String date;
    //链接
    public String url;

    @Override
    public String toString() {
        Field[] cachedFields = this.getClass().getFields();
        Field[] allFields = this.getClass().getFields();
        String allFieldsDesc="";
        for (Field field : allFields) {
            try {
                // A field that cannot be read is skipped.
                allFieldsDesc += field.getName()+"="+field.get(this)+"\n,";
            } catch (Exception igone) {
            }
        }
        StringBuilder sb=new StringBuilder();
        sb.append(this.getClass().getSimpleName()).append("[");
        // The trailing comma is cut only when the class has fields. With this class's four public
        // fields the result looks like News[img=null\n,title=A\n,date=null\n,url=null\n], in the
        // order getFields returns them.
        sb.append(cachedFields.length==0?allFieldsDesc:allFieldsDesc.substring(0,allFieldsDesc.length()-1)).append("]");
        return sb.toString();
    }
}
