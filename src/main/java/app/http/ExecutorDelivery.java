/*
 * Hands finished request results to the thread of the given Android Handler. Each post wraps the
 * request and its HttpResult in a DeliveryRunnable and queues it through an executor that posts to
 * that Handler. When it runs there, it calls the request's callbacks and then finishes the
 * request.
 */
package app.http;

import android.os.Handler;

import com.talsara.wodeshaoyang.core.http.HttpResult;
import com.talsara.wodeshaoyang.core.http.OHttpException;
import com.talsara.wodeshaoyang.core.http.Request;

import java.util.concurrent.Executor;

public class ExecutorDelivery implements ResponseDelivery
{
    public final Executor executor;

    public ExecutorDelivery(Handler handler)
    {
        // Every runnable goes through handler.post, so delivery order follows the Handler's queue.
        executor = new Executor()
        {

            public void execute(Runnable runnable)
            {
                handler.post(runnable);
            }
        };
    }

    @Override
    public void postError(Request request, OHttpException exception) {
        // The exception is wrapped as a failed HttpResult, so errors take the same path through
        // DeliveryRunnable as successes.
        HttpResult result = HttpResult.failure(exception);
        executor.execute(new DeliveryRunnable(request, result, null));
    }



    @Override
    public void postResponse(Request request, HttpResult result)
    {
        postResponseAndRun(request, result, null);
    }

    public void postResponseAndRun(Request request, HttpResult result, Runnable runnable)
    {
        // The request is marked delivered at post time, before the runnable has run on the Handler
        // thread.
        request.markDelivered();
        executor.execute(new DeliveryRunnable(request, result, runnable));
    }

    public class DeliveryRunnable
            implements Runnable {
        public final Runnable callback;

        public final Request request;

        public final HttpResult response;

        public DeliveryRunnable(Request request, HttpResult response, Runnable callback) {
            this.request = request;
            this.response = response;
            this.callback = callback;
        }

        public void run()
        {
            // A request canceled after posting only gets finish, with neither deliver callback nor
            // the extra runnable.
            if (request.isCanceled()) {
                request.finish("request已经取消，在分发时finish");
                return;
            }

            if (response.isSuccess()) {
                request.deliverResponse(response.data, response.result);
            }
            else {
                request.deliverError(response.error);
            }

            // The optional runnable runs last, after the request has been finished.
            request.onDeliveryComplete();
            request.finish("done");
            if (callback != null) {
                callback.run();
            }
        }
    }
}
