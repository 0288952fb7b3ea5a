/*
 * Keeps one player's id, shirt number and age as ints and every other value, weight and height
 * included, as text. Each field has a getter and a setter, except the first and last names, which
 * can be set but never read back.
 */
package pe.quanodor.mimundial18.model;

/**
 * Plain data holder for one squad player, filled from the team and player feeds.
 */
public class Player {
    private int id;
    private String name;
    /**
     * Only name can be read, so the split names set here are not available to readers.
     */
    private String firstName;
    private String lastName;
    private String position;
    /**
     * Number and age are ints, so a value never set reads 0 rather than null.
     */
    private int number;
    /**
     * Birth date and age are stored apart; neither is derived from the other here.
     */
    private String birthDate;
    private int age;
    /**
     * Weight and height stay text, with whatever units the feed put in them; nothing parses them.
     */
    private String weight;
    private String height;
    private String country;
    /**
     * Image and club sources are stored as set, without checks on their form.
     */
    private String imageSrc;
    private String clubName;
    private String clubSrc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getClubSrc() {
        return clubSrc;
    }

    public void setClubSrc(String clubSrc) {
        this.clubSrc = clubSrc;
    }
}
