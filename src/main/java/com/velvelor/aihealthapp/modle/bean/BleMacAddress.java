/*
 * Holds one record as thirteen string fields, each with a plain getter and setter and no parsing,
 * checking or derived values. Every field is null until its setter runs. Setters store whatever
 * they are given, including null or empty strings, so a caller must check a value before using it.
 */
package com.velvelor.aihealthapp.modle.bean;

public class BleMacAddress {
    /**
     * Ids, dates and status are all kept as text, so comparing or sorting them needs the caller to
     * parse them first.
     */
    private String id;
    /**
     * Accessor names copy the field names exactly, underscores and spelling included, as in
     * getUpdt_tm and getBluetooh. Renaming a field means renaming its getter, its setter and every
     * caller.
     */
    private String updt_tm;
    private String equi_type;
    private String name;
    private String qrcode_url;
    private String eq_img_url;
    private String add_date;
    private String band_status;
    private String code;
    private String user_equipment_name;
    private String customer_id;
    private String connectionName;
    /**
     * This is kept as a string like the rest and is returned exactly as stored, with no
     * formatting.
     */
    private String bluetooh;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdt_tm() {
        return updt_tm;
    }

    public void setUpdt_tm(String updt_tm) {
        this.updt_tm = updt_tm;
    }

    public String getEqui_type() {
        return equi_type;
    }

    public void setEqui_type(String equi_type) {
        this.equi_type = equi_type;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public String getEq_img_url() {
        return eq_img_url;
    }

    public void setEq_img_url(String eq_img_url) {
        this.eq_img_url = eq_img_url;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getBand_status() {
        return band_status;
    }

    public void setBand_status(String band_status) {
        this.band_status = band_status;
    }

    public String getUser_equipment_name() {
        return user_equipment_name;
    }

    public void setUser_equipment_name(String user_equipment_name) {
        this.user_equipment_name = user_equipment_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConnectionName() {
        return connectionName;
    }

    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

    public String getBluetooh() {
        return bluetooh;
    }

    public void setBluetooh(String bluetooh) {
        this.bluetooh = bluetooh;
    }
}
