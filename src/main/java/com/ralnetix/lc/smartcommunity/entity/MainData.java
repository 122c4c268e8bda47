/*
 * Aggregate holder for one main data response: the is_jiameng, jiameng_msg and type strings, plus
 * lists of JiaZheng, Weixiu, Duanzu, PeiSong, Index_banner and hongbao_strategy entries. Each list
 * is stored and returned by reference through its setter and getter and stays null until set, so
 * callers must check for null before iterating. The nested Index_banner type carries a title, url
 * and img for each banner.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class MainData {

    /**
     * is_jiameng is a String, so a flag value is compared as text and is null when absent.
     */
    private String is_jiameng;

    private String jiameng_msg;

    private String type;

    private List<JiaZheng> jiazheng;

    private List<Weixiu> weixiu;

    private List<Index_banner> index_banner;

    private List<String> hongbao_strategy;

    private List<Duanzu> duanzu;

    private List<PeiSong> peisong;

    public List<String> getHongbao_strategy() {
        return hongbao_strategy;
    }

    public void setHongbao_strategy(List<String> hongbao_strategy) {
        this.hongbao_strategy = hongbao_strategy;
    }

    public List<Index_banner> getIndex_banner() {
        return index_banner;
    }

    public void setIndex_banner(List<Index_banner> index_banner) {
        this.index_banner = index_banner;
    }

    public String getIs_jiameng() {
        return is_jiameng;
    }

    public void setIs_jiameng(String is_jiameng) {
        this.is_jiameng = is_jiameng;
    }

    public String getJiameng_msg() {
        return jiameng_msg;
    }

    public void setJiameng_msg(String jiameng_msg) {
        this.jiameng_msg = jiameng_msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<JiaZheng> getJiazheng() {
        return jiazheng;
    }

    public void setJiazheng(List<JiaZheng> jiazheng) {
        this.jiazheng = jiazheng;
    }

    public List<Weixiu> getWeixiu() {
        return weixiu;
    }

    public void setWeixiu(List<Weixiu> weixiu) {
        this.weixiu = weixiu;
    }

    public List<Duanzu> getDuanzu() {
        return duanzu;
    }

    public void setDuanzu(List<Duanzu> duanzu) {
        this.duanzu = duanzu;
    }

    public List<PeiSong> getPeisong() {
        return peisong;
    }

    public void setPeisong(List<PeiSong> peisong) {
        this.peisong = peisong;
    }

    /**
     * Index_banner is non-static, so it can only be created through an enclosing MainData
     * instance, as in mainData.new Index_banner(), and each banner holds a hidden reference to
     * that instance.
     */
    public class Index_banner {
        private String title;
        private String url;
        private String img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
