package com.obdanor.easyledger2;

/**
 * Holds one row of two text values: the number first, the name second.
 */
public class User {
    private String FirstName;
    private String LastName;

    public User(String FirstName, String LastName) {
        this.FirstName = FirstName;
        this.LastName = LastName;
    }

    public String getFirstName() {
        return this.FirstName;
    }

    public String getLastName() {
        return this.LastName;
    }
}
