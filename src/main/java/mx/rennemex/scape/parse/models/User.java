/*
 * Extends the Parse user class with getters for name, last name, gender, phone and birth date,
 * plus formatted name variants.
 */
package mx.rennemex.scape.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseUser;

import java.util.Date;

@ParseClassName("_User")
public class User extends ParseUser{

    public String getName(){
        return this.getString("name");
    }
    public String getLastname(){
        return this.getString("lastname");
    }

    public String getFullname(){
        // Shortens the last name to its upper-cased initial, so last name lopez gives the name, a
        // space and L. An empty last name makes charAt(0) throw.
        return this.getName() +" "+ this.getLastname().toUpperCase().charAt(0) + ".";
    }

    public String getUnmaskedName(){ return this.getName() + " " +  this.getLastname(); }

    public String getGender(){
        return this.getString("gender");
    }

    public String getPhone(){ return this.getString("phone");}

    @Override
    public String getEmail() {
        return this.getUsername();
    }

    public Date getBirthday(){ return this.getDate("birth");}
}
