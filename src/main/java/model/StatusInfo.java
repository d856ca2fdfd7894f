/*
 * Holds a status code, label and size from the constructor. The level starts at 0, and the tag
 * stays null unless the public field is assigned directly.
 */
package model;

/**
 * DTO object of statuses
 * 
 */
public class StatusInfo {
   
   public String tag;
   public int code;
   public String label;
   public int size;
   
   public int level;
   
   public StatusInfo(int code, String label, int size) {
      
      this.code = code;
      this.label = label;
      this.size = size;
      
      this.level = 0;
   }

   public int getCode() {
      return code;
   }

   public String getLabel() {
      return label;
   }

   public int getSize() {
      return size;
   }

   public String getTag() {
      return tag;
   }

   public int getLevel() {
      return level;
   }

}
