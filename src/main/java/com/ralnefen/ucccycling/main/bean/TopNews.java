/*
 * Filled field by field by BrandFragmentModel from the newest TopNews row.
 */
package com.ralnefen.ucccycling.main.bean;

/**
 * 品牌资讯最新一条：标题、封面路径（拼在图片域名后）和链接
 */
public class TopNews {
    public String title;
    public String cover;
    public String linkurl;
}
