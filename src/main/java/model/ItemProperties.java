/*
 * Holds an item's name, an untyped attribute map, an enabled flag and a weight, set once through
 * the constructor and read through getters. The map is stored as given, not copied.
 */
package model;

import java.util.Map;

public class ItemProperties {

   public String name;
   public Map attributes;
   public boolean enabled;
   public float weight;
   
   public ItemProperties(String name, Map attributes,
         boolean enabled, float weight) {
      super();
      this.name = name;
      this.attributes = attributes;
      this.enabled = enabled;
      this.weight = weight;
   }

   public Map getAttributes() {
      return attributes;
   }

   public float getWeight() {
      return weight;
   }

   public String getName() {
      return name;
   }

   public boolean isEnabled() {
      return enabled;
   }
}
