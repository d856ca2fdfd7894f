/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapObject (the library is not served by the registry).
 * Written from the app's calls (app/http/SoapHttpStack): an RPC element with a namespace, a name and
 * ordered properties (name -> value) that SoapSerializationEnvelope writes as child elements.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<String> propertyNames = new ArrayList<>();
    private final List<Object> propertyValues = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** Adds a property; properties are written in the order they were added. */
    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    public int getPropertyCount() {
        return propertyNames.size();
    }

    public String getPropertyName(int index) {
        return propertyNames.get(index);
    }

    public Object getProperty(int index) {
        return propertyValues.get(index);
    }

    public Object getProperty(String name) {
        int i = propertyNames.indexOf(name);
        if (i < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return propertyValues.get(i);
    }

    public boolean hasProperty(String name) {
        return propertyNames.contains(name);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append("{");
        for (int i = 0; i < propertyNames.size(); i++) {
            sb.append(propertyNames.get(i)).append("=").append(propertyValues.get(i)).append("; ");
        }
        return sb.append("}").toString();
    }
}
