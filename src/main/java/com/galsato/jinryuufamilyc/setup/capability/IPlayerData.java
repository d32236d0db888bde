/*
 * Declares the getter and setter pairs for the per-player data carried by PLAYER_CAPABILITY;
 * DefaultPlayerStats implements them as plain field access, and PlayerDataProvider reads and
 * writes them during save and load.
 */
package com.galsato.jinryuufamilyc.setup.capability;

public interface IPlayerData {

    String getGender();
    void setGender(String value);

    String getFamilyName();
    void setFamilyName(String value);

    String getLastnameBeforeOrAfter();
    void setLastnameBeforeOrAfter(String value);

    String getAdoptedNames();
    void setAdoptedNames(String value);

    String getAdoptedPlayerNames();
    void setAdoptedPlayerNames(String value);

    String getChildrenNames();
    void setChildrenNames(String value);

    String getDisinheritedChildrenNames();
    void setDisinheritedChildrenNames(String value);

    String getSpouseName();
    void setSpouseName(String value);

    /**
     * The only boolean pair; it is written on every save, as are the int and float pairs, while
     * string values are written only when non-null.
     */
    boolean isFamilyHead();
    void setFamilyHead(boolean value);

    int getPregnancyTime();
    void setPregnancyTime(int value);

    String getPregnancyPartner();
    void setPregnancyPartner(String value);

    int getNameVariation();
    void setNameVariation(int value);

    float getBreastAngle();
    void setBreastAngle(float value);

    float getJigglePhysics();
    void setJigglePhysics(float value);

    String getProposalMessage();
    void setProposalMessage(String value);

    String getAdopterData();
    void setAdopterData(String value);
}
