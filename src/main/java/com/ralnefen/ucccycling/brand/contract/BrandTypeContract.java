/*
 * Defines the brand type layers. The view asks the presenter, the presenter asks the model, and
 * the model reports back through OnHttpStateListnenr with a list or an error message.
 */
package com.ralnefen.ucccycling.brand.contract;

import com.ralnefen.ucccycling.brand.bean.BrandTypeItem;

import java.util.List;

public interface BrandTypeContract {
   public interface Model{
       void getBrandTypes();
   }
    public  interface OnHttpStateListnenr{
       void getBrandTypesSuccess(List<BrandTypeItem> list);
       void getBrandTypesFaild(String message);

    }
    public interface Presenter{
       void getBrandtypes();
    }
    /**
     * Only a successful list reaches the view, because the view has no failure callback.
     */
    public interface  View{
       void getBrandTypesSuccess(List<BrandTypeItem> list);
    }
}
