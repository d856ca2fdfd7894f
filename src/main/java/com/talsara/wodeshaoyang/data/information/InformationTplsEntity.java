package com.talsara.wodeshaoyang.data.information;

import com.talsara.wodeshaoyang.data.PublicMappingEntity;

import java.io.Serializable;

/**
 * A listing category tab of the classifieds page: its name and the link (category id and parent
 * ids) whose listings it shows.
 */
public class InformationTplsEntity implements Serializable {

    public String name;
    public PublicMappingEntity link;
}
