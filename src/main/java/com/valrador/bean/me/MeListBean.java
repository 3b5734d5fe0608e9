package com.valrador.bean.me;

/*
  个人中心列表: a local icon entry (icon uri, name)
 */
public class MeListBean {

    private String imageUrl;
    private String imageName;

    public MeListBean(String imageUrl, String imageName) {
        this.imageUrl = imageUrl;
        this.imageName = imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageName() {
        return imageName;
    }
}
