package app.event;

/**
 * 空标记
 */
public class EmptyMarker
{

    //无实体

}
