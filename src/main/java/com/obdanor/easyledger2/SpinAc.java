/*
 * Wraps one name string that can be read, replaced, and is also returned by toString.
 */
package com.obdanor.easyledger2;

public class SpinAc {
    private String FirstName;

    public SpinAc(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getFirstName() {
        return this.FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    /**
     * Any display using toString shows the name itself.
     */
    public String toString() {
        return this.FirstName;
    }
}
