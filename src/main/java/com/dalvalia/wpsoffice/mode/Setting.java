/*
 * Settings object filled by deserialization, with getters only. The int switches mean on only when
 * they equal 1, so checks should compare with 1 rather than treat any nonzero value as on.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * App settings from the backend; the int flags are 1 for on.
 */
public class Setting {
    /**
     * commentRate and activationCode stay strings, and endDateStr is a date in text form that must
     * be parsed before any comparison.
     */
    private String commentRate;
    private int mode;
    private int isOpenComent;
    private int isShowComputerAlert;
    private int times;
    private int isCheck;
    private int isLimit;
    private int isTaobao;
    private String activationCode;
    private int isComputer;
    private String endDateStr;
    private String officialName;

    public String getCommentRate() {
        return commentRate;
    }

    public int getMode() {
        return mode;
    }

    public int getIsOpenComent() {
        return isOpenComent;
    }

    public int getIsShowComputerAlert() {
        return isShowComputerAlert;
    }

    public int getTimes() {
        return times;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public int getIsTaobao() {
        return isTaobao;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public int getIsComputer() {
        return isComputer;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public String getOfficialName() {
        return officialName;
    }
}
