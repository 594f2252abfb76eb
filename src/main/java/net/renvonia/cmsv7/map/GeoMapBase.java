package net.renvonia.cmsv7.map;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the rotating key list and the HTTP fetch; subclasses supply getGeoUrl and analyAddress.
 */
public class GeoMapBase 
{
	protected int mGeoAkIndex = 0;
    protected List<GeoAk> mLstGeoAk = new ArrayList<GeoAk>();
    protected void addGeoAk(String szKey)
    {
    	GeoAk b = new GeoAk(szKey);
    	mLstGeoAk.add(b);
    }
    protected void clearGeoAk()
    {
    	mLstGeoAk.clear();
    }
    /**
     * Round-robin, not random. Returns the key at the running index if it is valid, else the first
     * valid key in list order, else the first key. Returns null only for an empty list.
     */
    protected GeoAk getRandAk(){
    	final int cntList = mLstGeoAk.size();
    	if(cntList>0){
    		// With 3 keys, successive calls read indexes 0, 1, 2, 0. The index advances even when
    		// that key is skipped.
    		GeoAk ak = mLstGeoAk.get(mGeoAkIndex%cntList);
    		mGeoAkIndex++;
			if(ak.isValid())
			{
				return ak;
			}
		 	boolean bhasValidAk = false;
	    	for(int i = 0;i<cntList;i++){
	    		// The break leaves ak holding the valid key found.
	    		ak = mLstGeoAk.get(i);
	    		if(ak.isValid()){
					bhasValidAk = true;
					break;
				}
	        }
	        // no valid key left: fall back to the first one
	        if(!bhasValidAk){	        	
	        	ak = mLstGeoAk.get(0);
	        }
	        return ak;
	    }
    	return null;
    }
    protected void setAkFailed(GeoAk ak)
    {
    	if(null != ak)
    		ak.setFailed();
    }
    /**
     * False when the list is empty or every key has failed.
     */
    public boolean isAkValid()
    {
    	final int cntList = mLstGeoAk.size();
    	if(cntList>0){
    		for(int i = 0;i<cntList;i++){
	    		GeoAk ak = mLstGeoAk.get(i);
	    		if(ak.isValid()){
					return true;
				}
	        }
    	}
    	return false;
    }
	public String getAddress(double dJingdu,double dWeidu) throws Exception 
	{		
    
		String strinfo = null;
        // With no keys added this is null, and the subclass URL builders dereference it, so keys
        // must be set first.
        GeoAk rand = getRandAk();
		String requestUrl = getGeoUrl(dJingdu,dWeidu,rand);
		
	    HttpClient mHttpClient =null;
	    // Matches "https" anywhere in the URL, not only in the scheme.
	    boolean isHttps = requestUrl.indexOf("https") != -1;
		// SSL加密请求
		if (isHttps) {
			mHttpClient = new SSLClient();
		} else {
			mHttpClient = new DefaultHttpClient();
		}
		HttpGet mHttpGet = new HttpGet(requestUrl);
		 StringBuilder entityStringBuilder=new StringBuilder();
			try {
				HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
				HttpEntity mHttpEntity = mHttpResponse.getEntity();
				if (mHttpEntity != null) {
					BufferedReader bufferedReader = new BufferedReader(
							new InputStreamReader(mHttpEntity.getContent(), "UTF-8"), 8 * 1024);
					String line = null;
					try {
						while ((line = bufferedReader.readLine()) != null) {
							entityStringBuilder.append(line + "\n");
						}
					} finally {
						// Stream结果关闭
						bufferedReader.close();
					}
				}
				
				strinfo = entityStringBuilder.toString();
				JSONObject responseJSONObject = new JSONObject(strinfo);

				// A JSONException from the body or from analyAddress marks this key failed;
				// network errors leave it valid.
				return analyAddress(responseJSONObject);
			
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				setAkFailed(rand);
				e.printStackTrace();
			} finally {
				mHttpClient.getConnectionManager().shutdown();
			}

			// Null on network or parse failure, distinct from the empty string analyAddress may
			// return.
			return null;
	}
    
	//return URL
	public String getGeoUrl(double dJingdu,double dWeidu,GeoAk ak)
	{
		return "";
	}
	
	//return address
	public String analyAddress(JSONObject response) throws JSONException
	{
		return "";
	}
	
	protected class SSLClient extends DefaultHttpClient {

		public SSLClient() throws Exception {
			super();
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			// The empty keystore must be loaded before SSLSocketFactory accepts it.
			ks.load(null, null);
			SSLSocketFactory ssf = new SSLSocketFactoryEx(ks);
			ssf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			ClientConnectionManager ccm = this.getConnectionManager();
			SchemeRegistry sr = ccm.getSchemeRegistry();
			sr.register(new Scheme("https", ssf, 443));
		}

	}
	
	protected class SSLSocketFactoryEx extends SSLSocketFactory {

		/**
		 * Field initializers run after super(truststore), so the context exists when the
		 * constructor calls init. This initializer is why the constructor declares
		 * NoSuchAlgorithmException.
		 */
		SSLContext sslContext = SSLContext.getInstance("TLS");

		public SSLSocketFactoryEx(KeyStore truststore)
				throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {
			super(truststore);
			// default trust managers: verify server certificates against the system store
			sslContext.init(null, null, null);
		}

		/**
		 * Sockets come from sslContext, not from the superclass factory built on the empty
		 * truststore.
		 */
		@Override
		public Socket createSocket(Socket socket, String host, int port,
				boolean autoClose) throws IOException, UnknownHostException {
			return sslContext.getSocketFactory().createSocket(socket, host,
					port, autoClose);
		}

		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}

	}
}
