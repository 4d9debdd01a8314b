/*
 * An immutable request body. The constructor fixes all seventeen String fields and there are no
 * getters, so Gson reaches the fields by reflection when it writes the JSON.
 */
package com.pelnora.dealer.app.model.updatePersonalData;

/**
 * Request body of SubmitDSFPersonalDataV1, written with Gson: the field names are the JSON keys,
 * the same keys the personal-data response uses.
 */
public class SubmitPersonalData {

    /**
     * Renaming any field renames its JSON key. With Gson's default settings, a null field is left
     * out of the body rather than sent as null.
     */
    private final String personalid;
    private final String workingid;
    private final String ktpid;
    private final String npwpid;
    private final String bpjsid;
    private final String bpjsnumber;
    private final String npwpnumber;
    private final String emergencycntnum;
    private final String imkasphoneno;
    private final String phoneno;
    private final String startworkingdate;
    private final String dateofbirth;
    private final String idnumber;
    private final String fullname;
    private final String orgid;
    private final String roleid;
    private final String userid;

    /**
     * All seventeen parameters are Strings in a fixed order. Passing ktpid where npwpid belongs
     * still compiles and sends the wrong value under that key.
     */
    public SubmitPersonalData(String personalid, String workingid, String ktpid, String npwpid, String bpjsid,
                              String bpjsnumber, String npwpnumber, String emergencycntnum, String imkasphoneno,
                              String phoneno, String startworkingdate, String dateofbirth, String idnumber,
                              String fullname, String orgid, String roleid, String userid) {
        this.personalid = personalid;
        this.workingid = workingid;
        this.ktpid = ktpid;
        this.npwpid = npwpid;
        this.bpjsid = bpjsid;
        this.bpjsnumber = bpjsnumber;
        this.npwpnumber = npwpnumber;
        this.emergencycntnum = emergencycntnum;
        this.imkasphoneno = imkasphoneno;
        this.phoneno = phoneno;
        this.startworkingdate = startworkingdate;
        this.dateofbirth = dateofbirth;
        this.idnumber = idnumber;
        this.fullname = fullname;
        this.orgid = orgid;
        this.roleid = roleid;
        this.userid = userid;
    }
}
