/*
 * Holds seven string values, one per column, all set together by the constructor and each read or
 * replaced alone through its own getter and setter. Nothing is checked or converted, so null or
 * empty strings are stored and returned exactly as given.
 */
package com.obdanor.easyledger2;

public class User_six {
    /**
     * Declared alphabetically, not in column order; the constructor, not the declaration order,
     * decides which value each field gets.
     */
    private String FifthColm;
    private String FirstColm;
    private String ForthColm;
    private String SecondColm;
    private String SeventhColm;
    private String SixthColm;
    private String ThirdColm;

    /**
     * Arguments are positional, first through seventh in column order, so swapping two of them
     * silently swaps those columns.
     */
    public User_six(String firstColm, String secondColm, String thirdColm, String forthColm, String fifthColm, String sixthColm, String seventhColm) {
        this.FirstColm = firstColm;
        this.SecondColm = secondColm;
        this.ThirdColm = thirdColm;
        this.ForthColm = forthColm;
        this.FifthColm = fifthColm;
        this.SixthColm = sixthColm;
        this.SeventhColm = seventhColm;
    }

    public String getFirstColm() {
        return this.FirstColm;
    }

    public void setFirstColm(String firstColm) {
        this.FirstColm = firstColm;
    }

    public String getSecondColm() {
        return this.SecondColm;
    }

    public void setSecondColm(String secondColm) {
        this.SecondColm = secondColm;
    }

    public String getThirdColm() {
        return this.ThirdColm;
    }

    public void setThirdColm(String thirdColm) {
        this.ThirdColm = thirdColm;
    }

    public String getForthColm() {
        return this.ForthColm;
    }

    public void setForthColm(String forthColm) {
        this.ForthColm = forthColm;
    }

    public String getFifthColm() {
        return this.FifthColm;
    }

    public void setFifthColm(String fifthColm) {
        this.FifthColm = fifthColm;
    }

    public String getSixthColm() {
        return this.SixthColm;
    }

    public void setSixthColm(String sixthColm) {
        this.SixthColm = sixthColm;
    }

    public String getSeventhColm() {
        return this.SeventhColm;
    }

    public void setSeventhColm(String seventhColm) {
        this.SeventhColm = seventhColm;
    }
}
