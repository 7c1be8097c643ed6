/*
 * Registers this device's token with the backend by sending a form-encoded POST of app_id and
 * device_token on an AsyncTask background thread. It is started with execute and the token as its
 * first argument. The response status is stored in statusCode, and the body is read and parsed
 * into the json field. Neither value reaches onPostExecute, which always receives null and only
 * forwards it to the overridable finishRegistration hook.
 */
package iscon.dev.aadharcarddownload.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import iscon.dev.aadharcarddownload.config.AppConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RegisterTokenTask extends AsyncTask<String, Void, Void> {

	Context context;
	/**
	 * Built when the task is created, so a later change to AppConfig.baseUrl does not affect an
	 * existing task.
	 */
	String serverUrl = AppConfig.baseUrl + "/GS/update_aadhar_studio";
	JSONObject json;
	int statusCode;
	InputStream responseStream;

	public RegisterTokenTask(Context context) {
		this.context = context;
	}

	protected Void registerToken(String... params) {
		// At least one argument is required. Calling execute() with none throws on the background
		// thread.
		String regid = params[0];

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(serverUrl);
		HttpResponse httpResponse;
		try {
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);
			nameValuePair.add(new BasicNameValuePair("app_id",
					AppConfig.appId));
			nameValuePair.add(new BasicNameValuePair("device_token", regid));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			httpResponse = httpClient.execute(httpPost);
			statusCode = httpResponse.getStatusLine().getStatusCode();
		} catch (Exception e) {
			Log.e("Fail 1", e.toString());
			return null;
		}

		try {
			responseStream = httpResponse.getEntity().getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					responseStream, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();

			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				System.out.println(sb);
			}

			responseStream.close();
			// A body that is not valid JSON throws here. The exception is swallowed, so json stays
			// null.
			json = new JSONObject(sb.toString());

		} catch (Exception e) {
		} finally {
			// Releases the connection after a successful read and after a failed one.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	@Override
	protected Void doInBackground(String... params) {
		return registerToken(params);
	}

	@Override
    protected void onPostExecute(Void result) {
		// Runs on the main thread after the background work finishes, and delegates to
		// finishRegistration so that subclasses can hook completion.
		finishRegistration(result);

	}

	protected void finishRegistration(Void result) {
		super.onPostExecute(result);
	}

}
