/*
 * Models a news list response as a return value string and a MsgEntity whose Head list holds
 * NewsInfo entries. NewsInfo also carries xUtils database annotations. @Table names its table, and
 * each @Column names the column for one field, so one class describes both a response entry and a
 * stored row. Column names match the field names except for ID, which is stored as n_id.
 */
package com.fentetia.dyshop.customer.model.dto;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 获取新闻列表 返回数据
 */
public class ToNewsResponseDto {

    private String retvalue;
    private MsgEntity msg;

    public String getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(String retvalue) {
        this.retvalue = retvalue;
    }

    public MsgEntity getMsg() {
        return msg;
    }

    public void setMsg(MsgEntity msg) {
        this.msg = msg;
    }

    /**
     * MsgEntity and NewsInfo are static nested classes, so the database layer can build a NewsInfo
     * row through its no-argument constructor.
     */
    public static class MsgEntity {
        /**
         * Null until setHead is called; the capital H is kept in the field and in its accessors.
         */
        private List<NewsInfo> Head;

        public List<NewsInfo> getHead() {
            return Head;
        }

        public void setHead(List<NewsInfo> Head) {
            this.Head = Head;
        }

        @Table(name = "NewsInfo")
        public static class NewsInfo {

            /**
             * Primary key column for the table, marked by isId; it is separate from ID and has no
             * getter or setter in this class.
             */
            @Column(isId = true, name = "id")
            private int id;

            /**
             * Stored in column n_id, so the id key and this ID field do not share a column even
             * though their names differ only in case.
             */
            @Column(name = "n_id")
            private String ID;
            @Column(name = "Title")
            private String Title;
            @Column(name = "Img1")
            private String Img1;
            @Column(name = "Img2")
            private String Img2;
            @Column(name = "AddTime")
            private String AddTime;
            @Column(name = "URL")
            private String URL;
            @Column(name = "iType")
            private String iType;
            /**
             * Kept as a string exactly as set, like every other field here.
             */
            @Column(name = "iStatue")
            private String iStatue;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getImg1() {
                return Img1;
            }

            public void setImg1(String Img1) {
                this.Img1 = Img1;
            }

            public String getImg2() {
                return Img2;
            }

            public void setImg2(String Img2) {
                this.Img2 = Img2;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }

            /**
             * The accessors capitalise the first letter as IType, while the field and the column
             * keep the name iType.
             */
            public String getIType() {
                return iType;
            }

            public void setIType(String iType) {
                this.iType = iType;
            }

            public String getIStatue() {
                return iStatue;
            }

            public void setIStatue(String iStatue) {
                this.iStatue = iStatue;
            }
        }
    }
}
