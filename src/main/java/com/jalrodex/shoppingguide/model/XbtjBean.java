/*
 * Data holder for one recommendation item: author fields, text, media (cover, video url, picture
 * list), goods figures stored as strings, and like state.
 */
package com.jalrodex.shoppingguide.model;

import java.util.List;

/**
 * 小编推荐条目
 */
public class XbtjBean {
    /**
     * Same name and type as Xbtj_Like.rid, which is the key of the xbtj_like table.
     */
    private int rid;
    /**
     * A plain int with a setter; nothing here limits its values.
     */
    private int type;
    private String head;
    private String nickname;
    private String start_time;
    private String content;
    private String cover_pic;
    private String video_url;
    /**
     * A list of strings, which is the element type RecXbtjGoodsPicAdapter takes.
     */
    private List<String> pic_list;
    private String d_title;
    /**
     * xiaoliang, yuanjia and quan_jine are strings with getters only, so nothing here parses them.
     */
    private String xiaoliang;
    private String yuanjia;
    private String quan_jine;
    /**
     * Has a setter, as is_like does, so both can be changed in place on this object.
     */
    private long like_num;
    private int is_like;
    /**
     * RecXbtjListAdapter's item listener opens this url.
     */
    private String url;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getD_title() {
        return d_title;
    }

    public String getXiaoliang() {
        return xiaoliang;
    }

    public String getYuanjia() {
        return yuanjia;
    }

    public String getQuan_jine() {
        return quan_jine;
    }

    public long getLike_num() {
        return like_num;
    }

    public void setLike_num(long like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
