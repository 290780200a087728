/*
 * BrandFragmentModel builds one per TopProduct row, holding only its link.
 */
package com.ralnefen.ucccycling.main.bean;

/**
 * 热门车型，点击轮播图打开 linktoMobile
 */
public class TopProduct {
    public String linktoMobile;
}
