package app.event;

/**
 * 购物车变化通知：加入或删除商品后发出，订阅者据此刷新购物车数量
 */
public class ShopCartEvent
{

    //无实体

}
