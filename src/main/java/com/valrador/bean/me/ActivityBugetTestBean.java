/*
 * Plain data holder with no Android types: one int value and a list of nested ListAnliBean
 * records, each holding nine string fields, all reached only through getters and setters. Nothing
 * here computes, checks or copies values, so the list passed to setListAnli is the same object
 * that getListAnli later returns.
 */
package com.valrador.bean.me;

import java.util.List;

public class ActivityBugetTestBean {

    /**
     * A primitive int, so it reads 0 until setPthCountMonery is called, and a caller cannot tell
     * "unset" from a real zero.
     */
    private int pthCountMonery;
    /**
     * Stays null until setListAnli runs, so any caller that iterates getListAnli() must check for
     * null first.
     */
    private List<ListAnliBean> listAnli;

    public int getPthCountMonery() {
        return pthCountMonery;
    }

    public void setPthCountMonery(int pthCountMonery) {
        this.pthCountMonery = pthCountMonery;
    }

    public List<ListAnliBean> getListAnli() {
        return listAnli;
    }

    public void setListAnli(List<ListAnliBean> listAnli) {
        this.listAnli = listAnli;
    }

    /**
     * Static nested class, so instances are created on their own without an ActivityBugetTestBean
     * around them. Its nine String fields all start as null.
     */
    public static class ListAnliBean {

        private String pthAid;
        private String pthAnliName;
        private String pthAnliJianJie;
        private String pthAnliImg;
        private String pthAnliXq;
        private String pthAnliaddress;
        /**
         * Held as a String rather than a number, unlike the outer int field, so a caller doing
         * arithmetic must parse it and handle null or non-numeric text.
         */
        private String pthMonery;
        private String pthType;
        private String pthUserUname;

        public String getPthAid() {
            return pthAid;
        }

        public void setPthAid(String pthAid) {
            this.pthAid = pthAid;
        }

        public String getPthUserUname() {
            return pthUserUname;
        }

        public void setPthUserUname(String pthUserUname) {
            this.pthUserUname = pthUserUname;
        }


        public String getPthAnliImg() {
            return pthAnliImg;
        }

        public void setPthAnliImg(String pthAnliImg) {
            this.pthAnliImg = pthAnliImg;
        }

        public String getPthAnliName() {
            return pthAnliName;
        }

        public void setPthAnliName(String pthAnliName) {
            this.pthAnliName = pthAnliName;
        }

        public String getPthAnliJianJie() {
            return pthAnliJianJie;
        }

        public void setPthAnliJianJie(String pthAnliJianJie) {
            this.pthAnliJianJie = pthAnliJianJie;
        }

        public String getPthAnliXq() {
            return pthAnliXq;
        }

        public void setPthAnliXq(String pthAnliXq) {
            this.pthAnliXq = pthAnliXq;
        }

        public String getPthAnliaddress() {
            return pthAnliaddress;
        }

        public void setPthAnliaddress(String pthAnliaddress) {
            this.pthAnliaddress = pthAnliaddress;
        }

        public String getPthMonery() {
            return pthMonery;
        }

        public void setPthMonery(String pthMonery) {
            this.pthMonery = pthMonery;
        }

        public String getPthType() {
            return pthType;
        }

        public void setPthType(String pthType) {
            this.pthType = pthType;
        }
    }
}
