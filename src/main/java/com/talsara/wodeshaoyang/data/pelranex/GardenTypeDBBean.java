package com.talsara.wodeshaoyang.data.pelranex;

/**
 * A row of the secret garden's background cache (GardenSecretTypeBgDB): the local file of the
 * background picture downloaded for one garden type. Rows are found by typeId.
 */
public class GardenTypeDBBean {

    private int id;
    private int typeId;
    private String typePic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypePic() {
        return typePic;
    }

    public void setTypePic(String typePic) {
        this.typePic = typePic;
    }
}
