/*
 * Carries thirteen text values for one stadium, each with a plain getter and setter and no checks,
 * so any of them reads null until set.
 */
package pe.quanodor.mimundial18.model;

import java.io.Serializable;

/**
 * Plain data holder for one World Cup stadium; every value is display text. Serializable so that a
 * stadium tab keeps it in its arguments.
 */
public class Stadium implements Serializable {
    /**
     * Every field is a String, and String is Serializable, so default serialization covers the
     * whole object.
     */
    private String name;
    private String city;
    private String description;
    /**
     * Capacity and opening are text, shown as given and never compared or counted here.
     */
    private String capacity;
    private String opened;
    private String location;
    /**
     * MapFragment joins latitude and longitude unchanged into "lat,lng" for a geo: URI. Each
     * therefore needs a dot as its decimal separator: "55.7", not "55,7", whose comma would split
     * the pair wrongly.
     */
    private String latitude;
    private String longitude;
    private String picture;
    /**
     * Matches is a single String, not a list of matches.
     */
    private String matches;
    private String clubName;
    /**
     * The club logo and the pictures are text as set; nothing here checks their form.
     */
    private String clubLogo;
    private String cityPicture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getOpened() {
        return opened;
    }

    public void setOpened(String opened) {
        this.opened = opened;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getClubLogo() {
        return clubLogo;
    }

    public void setClubLogo(String clubLogo) {
        this.clubLogo = clubLogo;
    }

    public String getCityPicture() {
        return cityPicture;
    }

    public void setCityPicture(String cityPicture) {
        this.cityPicture = cityPicture;
    }
}
