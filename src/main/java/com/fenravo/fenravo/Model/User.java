/*
 * Holds the student's profile fields, access token and education as plain fields with getters.
 * Only the access token and the education can be changed after creation. The other fields come
 * only from how the object is built. GetCalleeName derives a short name from fullName instead of
 * storing one.
 */
package com.fenravo.fenravo.Model;

import io.realm.RealmList;

/**
 * The signed-in student, as the server sends it.
 */
public class User {

    private String id;
    private String fullName;
    private String email;
    private String avatarUrl;
    private String gender;
    private String phone;
    private String country;
    private String city;
    private String address;
    /**
     * A primitive float, so it reads 0 when never set, unlike the String fields, which read null.
     */
    private float rate;
    private String parent;
    private String profession;
    private String certificate;
    private String accessToken;
    private Education education;

    /**
     * Pairs a level with its list of paths; both are set only through the constructor.
     */
    public static class Education {
        private String level;
        /**
         * RealmList is a Realm class, so this model depends on the Realm library for its path
         * list.
         */
        private RealmList<String> paths;

        public Education(String level, RealmList<String> paths) {
            this.level = level;
            this.paths = paths;
        }

        public String getLevel() {
            return level;
        }

        public RealmList<String> getPaths() {
            return paths;
        }
    }

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * The name the user is called by: the first word of the full name.
     */
    public String GetCalleeName() {
        // Trims, splits on runs of whitespace and takes the first word, so "  abc  def " gives
        // "abc". Null, empty and whitespace-only names all give an empty string.
        return fullName == null ? "" : fullName.trim().split("\\s+")[0];
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarurl() {
        return avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public float getRate() {
        return rate;
    }

    public String getParent() {
        return parent;
    }

    public String getProfession() {
        return profession;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * The token can be replaced after creation, while the other profile fields cannot.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Education getEducation() {
        return education;
    }

    /**
     * Replaces the whole Education object; level and paths have no separate setters.
     */
    public void setEducation(Education education) {
        this.education = education;
    }
}
