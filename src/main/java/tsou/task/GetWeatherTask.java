/*
 * Asks the Weather endpoint about the city given as the first execute argument, and parses one
 * WeatherBean from the answer.
 */
package tsou.task;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import tsou.bean.WeatherBean;

/** 获取天气: executed with the city. */
public class GetWeatherTask extends BaseTask<WeatherBean> {

	public GetWeatherTask(Callback<WeatherBean> callback) {
		super(callback);
	}

	@Override
	protected WeatherBean doInBackground(String... params) {
		try {
			// Encoding keeps a city name with non-ASCII letters or spaces valid inside the query
			// string.
			return getResult("Weather?city=", URLEncoder.encode(params[0], "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	@Override
	protected WeatherBean analysis(String text) {
		return (WeatherBean) stringToGson(text, WeatherBean.class);
	}
}
