// Replacement for the shop's order server (Pay/createOrder, Pay/aliOrder, Pay/PayPicture,
// Out/confirm): an OkHttp interceptor in OkGo's client that answers the requests sent to BASE in
// this process, over the LeanCloud replacement's tables. Other paths there get 404.
package server;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class OrderServer implements Interceptor {
    /** The default of OkGo's host setting: requests pointed here are answered by this class. */
    public static final String BASE = "http://127.0.0.1/";

    private static final String[] INVOICE_KEYS = {"invoice_title", "invoice_number", "invoice_telephone",
            "opening_bank", "invoice_address", "invoice_type"};

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl base = HttpUrl.get(BASE);
        if (!url.host().equals(base.host()) || url.port() != base.port()) {
            return chain.proceed(request);
        }
        String path = url.encodedPath().toLowerCase(Locale.US);
        Map<String, Object> form = form(request);
        String body;
        try {
            synchronized (OrderServer.class) {
                if (path.endsWith("/pay/createorder")) {
                    body = createOrder(form);
                } else if (path.endsWith("/pay/aliorder")) {
                    body = aliOrder(form);
                } else if (path.endsWith("/pay/paypicture")) {
                    body = payPicture(form);
                } else if (path.endsWith("/out/confirm")) {
                    body = confirm(form);
                } else {
                    body = null;
                }
            }
        } catch (AVException | JSONException | RuntimeException e) {
            return answer(request, 500, e.toString());
        }
        return body == null ? answer(request, 404, "Not found: " + url.encodedPath()) : answer(request, 200, body);
    }

    /**
     * Makes the order and one item row per posted stock id and count, at the dealer's role price
     * (vip, dealer, else dealer2) rounded to 2 places. Code 0 means not enough stock.
     */
    private String createOrder(Map<String, Object> form) throws AVException, JSONException {
        String dealerId = text(form, "shop_CUser");
        AVObject dealer = row("shop_CUser", dealerId, null);
        String[] stockIds = String.valueOf(text(form, "order_product")).split(",");
        String[] counts = String.valueOf(text(form, "product_count")).split(",");
        if (dealer == null || stockIds.length != counts.length) {
            return reply(2, "订单信息有误", null);
        }
        String role = dealer.getString("role_type");
        String priceKey = "vip".equals(role) ? "vip_price" : "dealer".equals(role) ? "dealer_price" : "dealer2_price";
        BigDecimal money = BigDecimal.ZERO;
        List<AVObject> items = new ArrayList<>();
        for (int i = 0; i < stockIds.length; i++) {
            AVObject stock = row("shop_stock", stockIds[i].trim(), "shop_Wares_info");
            int count = Integer.parseInt(counts[i].trim());
            if (stock == null || stock.getAVObject("shop_Wares_info") == null || count < 1) {
                return reply(2, "商品不存在", null);
            }
            if (stock.getInt("stock") < count) {
                return reply(0, "库存不足", null);
            }
            BigDecimal price = BigDecimal.valueOf(stock.getAVObject("shop_Wares_info").getDouble(priceKey))
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal total = price.multiply(BigDecimal.valueOf(count));
            money = money.add(total);
            AVObject item = new AVObject("shop_OrderProductItems");
            item.put("shop_stock", AVObject.createWithoutData("shop_stock", stock.getObjectId()));
            item.put("count", count);
            item.put("total_price", total.floatValue());
            item.put("shop_Cuser", AVObject.createWithoutData("shop_CUser", dealerId));
            items.add(item);
        }
        AVObject order = new AVObject("shop_OrderProduct");
        order.put("money", money.doubleValue());
        order.put("shop_Cuser", AVObject.createWithoutData("shop_CUser", dealerId));
        order.put("orderStatus", "待支付");
        order.put("payStatus", "待支付");
        order.put("expressStatus", "待发货");
        putIfSet(order, "payType", text(form, "pay_type"));
        putIfSet(order, "orderText", text(form, "order_text"));
        putIfSet(order, "address", dealer.getString("address"));
        putIfSet(order, "mobile", dealer.getString("mobile"));
        putIfSet(order, "email", dealer.getString("email"));
        for (String key : INVOICE_KEYS) {
            putIfSet(order, key, text(form, key));
        }
        order.save();
        for (AVObject item : items) {
            item.put("shop_OrderProduct", AVObject.createWithoutData("shop_OrderProduct", order.getObjectId()));
            item.save();
        }
        JSONObject data = new JSONObject().put("orderNo", order.getString("orderNo")).put("money", money.doubleValue())
                .put("objectId", order.getObjectId());
        return reply(1, "下单成功", new JSONObject().put("data", data));
    }

    /** The order string for PayTask, with the amount that the order holds; null without the order. */
    private String aliOrder(Map<String, Object> form) throws IOException {
        List<AVObject> orders = new AVQuery<>("shop_OrderProduct")
                .whereEqualTo("orderNo", text(form, "out_trade_no")).find();
        if (orders.isEmpty()) {
            return null;
        }
        AVObject order = orders.get(0);
        // Gives an unsigned string of four fields, unlike a real Alipay app order string, which
        // must also carry app_id, method and a sign field.
        return "out_trade_no=" + encode(order.getString("orderNo"))
                + "&total_amount=" + BigDecimal.valueOf(order.getDouble("money")).setScale(2, BigDecimal.ROUND_HALF_UP)
                + "&subject=" + encode(text(form, "subject")) + "&body=" + encode(text(form, "body"));
    }

    /** Keeps the voucher picture and its number on the order and marks the order paid. */
    private String payPicture(Map<String, Object> form) throws AVException, JSONException {
        AVObject order = row("shop_OrderProduct", text(form, "objectId"), null);
        if (order == null) {
            return reply(2, "订单不存在", null);
        }
        if (!(form.get("picture") instanceof AVFile)) {
            return reply(2, "请上传付款凭证", null);
        }
        order.put("payPicture", form.get("picture"));
        putIfSet(order, "payNum", text(form, "text"));
        order.put("orderStatus", "已支付");
        order.put("payStatus", "已支付");
        order.save();
        return reply(1, "上传凭证成功", null);
    }

    /** Marks the order 完成 once the dealer has the goods, and adds each item's count to the dealer's stock. */
    private String confirm(Map<String, Object> form) throws AVException, JSONException {
        AVObject order = row("shop_OrderProduct", text(form, "objectId"), null);
        if (order == null) {
            return reply(2, "订单不存在", null);
        }
        AVObject dealer = order.getAVObject("shop_Cuser");
        for (AVObject item : new AVQuery<>("shop_OrderProductItems").whereEqualTo("shop_OrderProduct", order).find()) {
            List<AVObject> kept = new AVQuery<>("shop_CuserStock").whereEqualTo("shop_Cuser", dealer)
                    .whereEqualTo("shop_stock", item.getAVObject("shop_stock")).find();
            AVObject stock = kept.isEmpty() ? new AVObject("shop_CuserStock") : kept.get(0);
            if (kept.isEmpty()) {
                stock.put("shop_Cuser", dealer);
                stock.put("shop_stock", item.getAVObject("shop_stock"));
                stock.put("passageCount", 0);
            }
            stock.put("stock", stock.getInt("stock") + item.getInt("count"));
            stock.save();
        }
        order.put("orderStatus", "完成");
        order.save();
        return reply(1, "确认收货成功", null);
    }

    private static AVObject row(String className, String objectId, String include) {
        AVQuery<AVObject> query = new AVQuery<>(className);
        query.whereEqualTo("objectId", objectId);
        if (include != null) {
            query.include(include);
        }
        List<AVObject> rows = query.find();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static void putIfSet(AVObject object, String key, String value) {
        if (value != null) {
            object.put(key, value);
        }
    }

    private static String text(Map<String, Object> form, String key) {
        Object value = form.get(key);
        return value instanceof String ? (String) value : null;
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    private static String reply(int code, String msg, JSONObject data) throws JSONException {
        JSONObject reply = new JSONObject().put("code", code).put("msg", msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply.toString();
    }

    /** The posted fields; a file part becomes an unsaved AVFile. */
    private static Map<String, Object> form(Request request) throws IOException {
        Map<String, Object> form = new HashMap<>();
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                form.put(body.name(i), body.value(i));
            }
        } else if (request.body() instanceof MultipartBody) {
            for (MultipartBody.Part part : ((MultipartBody) request.body()).parts()) {
                String disposition = part.headers() == null ? "" : part.headers().get("Content-Disposition");
                Buffer buffer = new Buffer();
                part.body().writeTo(buffer);
                String name = quoted(disposition, "name");
                String fileName = quoted(disposition, "filename");
                form.put(name, fileName == null ? buffer.readUtf8() : new AVFile(fileName, buffer.readByteArray()));
            }
        }
        return form;
    }

    private static String quoted(String disposition, String key) {
        String marker = "; " + key + "=\"";
        int start = disposition == null ? -1 : disposition.indexOf(marker);
        return start < 0 ? null : disposition.substring(start + marker.length(), disposition.indexOf('"', start + marker.length()));
    }

    private static Response answer(Request request, int code, String body) {
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code)
                .message(code == 200 ? "OK" : "Error")
                .body(ResponseBody.create(MediaType.parse("text/plain; charset=utf-8"), body)).build();
    }
}
