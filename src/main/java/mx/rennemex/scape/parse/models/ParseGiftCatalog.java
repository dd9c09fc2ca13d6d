/*
 * Models an entry of the Parse class GiftCatalog, with typed getters for its key name, name,
 * integer price, image and long description.
 */
package mx.rennemex.scape.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

import mx.rennemex.scape.Classes.Utils;

@ParseClassName("GiftCatalog")
public class ParseGiftCatalog extends ParseObject {
    public ParseGiftCatalog() {}

    public String getKeyName(){
        return this.getString("key_name");
    }

    public String getName(){
        return this.getString("name");
    }

    public int getPrice(){
        return this.getInt("price");
    }

    public String getPriceFormatted(){
        int price = this.getPrice();
        return Utils.moneyFormat(price);
    }

    public String getImageUrl(){
        // The image file must be present, since getUrl is called on it without a null check.
        ParseFile photo = this.getParseFile("image");
        return photo.getUrl();
    }

    public String getLongDescription(){ return this.getString("longDescription");}

}
