package de.velravik.android.api;

import android.os.Looper;

import androidx.annotation.Keep;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Helper class to queue an api call into the Api thread.
 * Optional this will wait for the api thread to finish this task (default). 
 * <p>
 * Usage: {@code new ApiCallHelper<Boolean>(callable).execute();}
 * 
 *
 * @param <Type> The callable return type
 */
@Keep
class ApiCallHelper<Type>
{	
	private static final String TAG = "ApiCallHelper";
	
	private FutureTask<Type> futureTask;
	private Callable<Type> callable;
	/** Waiting for completion or not (default: true) */
	private boolean waitForCompletion = true;
	private boolean lowPriority = false;
	private static Looper mainLooper;
	
	public ApiCallHelper(Callable<Type> callable)
	{
		this.callable = callable;
		futureTask = new FutureTask<Type>(callable);
	}
	
	/**
	 * @param callable
	 * @param waitForCompletion {@code True} to wait for completion.
	 */
	public ApiCallHelper(Callable<Type> callable, boolean waitForCompletion)
	{
		this.callable = callable;
		futureTask = new FutureTask<Type>(callable);
		this.waitForCompletion = waitForCompletion;
	}
	
	/**
	 * @param callable
	 * @param waitForCompletion {@code True} to wait for completion.
	 * @param lowPriority {@code True} for low priority queueing.
	 */
	public ApiCallHelper(Callable<Type> callable, boolean waitForCompletion, boolean lowPriority)
	{
		this.callable = callable;
		futureTask = new FutureTask<Type>(callable);
		this.waitForCompletion = waitForCompletion;
		this.lowPriority = lowPriority;
	}
	
	
	/**
	 * Queue this callable into the API execution queue (this will check for the api initialized value).
	 */
	public Type execute()
	{
		return execute(true);
	}
	
	/**
	 * Like {@link #execute()}, but gives orElse where execute() gives null.
	 */
	public Type executeOr(Type orElse)
	{
		Type result = execute();
		return result != null ? result : orElse;
	}
	
	public Type execute(boolean requiresApiInitialization)
	{
		if(callable == null) return null;
		if (mainLooper == null) mainLooper = Looper.getMainLooper();
		
		ApiHelperCommon helper = ApiHelper.Instance();
		
		if (requiresApiInitialization && !helper.isApiInitialized())
		{
			return null;
		}
		
		// Instant call if the current thread is the api specific thread and the caller waits for completion.
			
		if (helper.isCurrentThreadApiThread() && waitForCompletion)
		{
			futureTask.run();
		}
		else
		{
			// Queue the operation into the LowLevel API thread (or configured through waitForCompletion)
			
			boolean success = false;
			
			if (Looper.myLooper() == mainLooper && lowPriority == false)
			{
				success = helper.queueApiCallHighPriority(futureTask);
			}
			else
			{
				success = helper.queueApiCall(futureTask);
			}
				
			if (success)
			{
				if (waitForCompletion)
				{		
					try
					{
						return futureTask.get();
					}
					catch(InterruptedException e)
					{
						e.printStackTrace();
						Thread.currentThread().interrupt();
					}
					catch(ExecutionException e)
					{
						e.printStackTrace();
						throw new RuntimeException(e.getCause());
					}
					catch(Exception e)
					{							
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	} // execute()
}
