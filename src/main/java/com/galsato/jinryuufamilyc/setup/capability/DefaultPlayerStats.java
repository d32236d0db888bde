/*
 * Holds one player's family and body data as plain mutable fields, each exposed through a matching
 * IPlayerData getter and setter with no checks or conversion. PlayerDataProvider owns one
 * instance, copies its fields into a CompoundTag on save and back on load. A fresh instance starts
 * with null strings, false, zero ints and zero floats, and nothing here fills in defaults, so any
 * string getter can return null.
 */
package com.galsato.jinryuufamilyc.setup.capability;

public class DefaultPlayerStats implements IPlayerData {
    /**
     * The eleven String fields are kept exactly as passed; any format inside a value is up to the
     * code that builds it. A null string is skipped on save and its key is then absent on load, so
     * a never-set field reads back as null after a reload.
     */
    public String proposalMessage;
    public String gender;
    public String familyName;
    public String lastnameBeforeOrAfter;
    public String adoptedNames;
    public String adoptedPlayerNames;
    public String childrenNames;
    public String disinheritedChildrenNames;
    public String spouseName;
    public String pregnancyPartner;
    public String adopterData;
    /**
     * Unlike the other fields this one has package access, so code outside the package reaches it
     * only through isFamilyHead and setFamilyHead.
     */
    boolean familyHead;
    /**
     * No range check is applied here; the 300-tick minimum in CommonConfig does not constrain
     * values set on this field.
     */
    public int pregnancyTime;
    public int nameVariation;
    /**
     * The float fields are stored without clamping and are written on every save, including their
     * zero default.
     */
    public float breastAngle;
    public float jigglePhysics;

    @Override
    public String getGender() {
        return gender;
    }

    @Override
    public void setGender(String value) {
        gender = value;
    }

    @Override
    public String getFamilyName() {
        return familyName;
    }

    @Override
    public void setFamilyName(String value) {
        familyName = value;
    }

    @Override
    public String getLastnameBeforeOrAfter() {
        return lastnameBeforeOrAfter;
    }

    @Override
    public void setLastnameBeforeOrAfter(String value) {
        lastnameBeforeOrAfter = value;
    }

    @Override
    public String getAdoptedNames() {
        return adoptedNames;
    }

    @Override
    public void setAdoptedNames(String value) {
        adoptedNames = value;
    }

    @Override
    public String getChildrenNames() {
        return childrenNames;
    }

    @Override
    public void setChildrenNames(String value) {
        childrenNames = value;
    }

    @Override
    public String getDisinheritedChildrenNames() {
        return disinheritedChildrenNames;
    }

    @Override
    public void setDisinheritedChildrenNames(String value) {
        disinheritedChildrenNames = value;
    }

    @Override
    public String getSpouseName() {
        return spouseName;
    }

    @Override
    public void setSpouseName(String value) {
        spouseName = value;
    }

    @Override
    public boolean isFamilyHead() {
        return familyHead;
    }

    @Override
    public void setFamilyHead(boolean value) {
        familyHead = value;
    }

    @Override
    public int getPregnancyTime() {
        return pregnancyTime;
    }

    @Override
    public void setPregnancyTime(int value) {
        pregnancyTime = value;
    }

    @Override
    public int getNameVariation() {
        return nameVariation;
    }

    @Override
    public void setNameVariation(int value) {
        nameVariation = value;
    }

    @Override
    public String getPregnancyPartner() {
        return pregnancyPartner;
    }

    @Override
    public void setPregnancyPartner(String value) {
        pregnancyPartner = value;
    }

    @Override
    public float getBreastAngle() {
        return breastAngle;
    }

    @Override
    public void setBreastAngle(float value) {
        breastAngle = value;
    }

    @Override
    public float getJigglePhysics() {
        return jigglePhysics;
    }

    @Override
    public void setJigglePhysics(float value) {
        jigglePhysics = value;
    }

    @Override
    public String getAdoptedPlayerNames() {
        return adoptedPlayerNames;
    }

    @Override
    public void setAdoptedPlayerNames(String value) {
        adoptedPlayerNames = value;
    }

    @Override
    public String getProposalMessage() {
        return proposalMessage;
    }

    @Override
    public void setProposalMessage(String value) {
        proposalMessage = value;
    }

    @Override
    public String getAdopterData() {
        return adopterData;
    }

    @Override
    public void setAdopterData(String value) {
        adopterData = value;
    }
}
