/*
 * Describes one service catalog entry (its category, type and price list) and turns it into the
 * Spanish titles shown to users. getPublicName, getGiftName and getSelectorTitle choose their
 * wording from category and typeCode or typeName. Each compares these fields with equals, so they
 * expect category, typeName and typeCode to be set.
 */
package mx.rennemex.scape.parse.models;

import java.util.ArrayList;

public class MobileServiceCatalog {

    private String category;
    private String objectId;
    private String name;
    private int order;
    private String typeCode;
    private String typeName;
    private ArrayList<MobileServicePrice> services = new ArrayList<>();

    public MobileServiceCatalog(String category, String objectId, String name, int order
            , String typeCode, String typeName, ArrayList<MobileServicePrice> services) {
        this.category = category;
        this.objectId = objectId;
        this.name = name;
        this.order = order;
        this.typeCode = typeCode;
        this.typeName = typeName;
        // Keeps the caller's list itself, replacing the empty default list.
        this.services = services;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public ArrayList<MobileServicePrice> getServices() {
        return services;
    }

    public void setServices(ArrayList<MobileServicePrice> services) {
        this.services = services;
    }

    /**
     * Only the typeName "Pareja" is reworded: name "Masaje" with typeName "Pareja" gives "Masaje
     * en Pareja". Any other type is appended as it is.
     */
    public String getPublicName(){
        String type = typeName;
        if(typeName.equals("Pareja"))
            type = "en Pareja";

        return name+" "+type;
    }

    public String getGiftName(){
        if(this.category.equals("bundle"))
            return "Facial 60 Min +\nMasaje Invidual ";
        return getPublicName();
    }

    /**
     * The checks run in order: any bundle wins, then a couple massage, then a couple treatment.
     * Everything else is duration and price on two lines. Example: a couple massage with "60 MIN"
     * and "$1,200" gives "2 MASAJES DE\n60 MIN\n\nCosto Total\n$1,200".
     */
    public String getSelectorTitle(String duration, String price){
        if(this.category.equals("bundle"))
            return "FACIAL 60 MIN\n"+"+ MASAJE "+duration+"\n\n"+price;
        else if(this.category.equals("massage") &&
                this.typeCode.equals("couple"))
            return "2 MASAJES DE\n"+duration+"\n\nCosto Total\n"+price;
        else if(this.category.equals("treatment") &&
                this.typeCode.equals("couple"))
            return "2 FACIALES DE\n"+duration+"\n\nCosto Total\n"+price;
        else
            return duration+"\n"+price;
    }
}
