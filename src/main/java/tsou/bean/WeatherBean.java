/*
 * Weather answer that GetWeatherTask parses from a single JSON object rather than a list.
 */
package tsou.bean;

public class WeatherBean {
	public String temp1;
	public String weather;

	public String getTemp1() {
		return temp1;
	}

	public String getWeather() {
		return weather;
	}
}
