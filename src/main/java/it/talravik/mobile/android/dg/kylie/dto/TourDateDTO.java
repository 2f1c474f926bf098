package it.talravik.mobile.android.dg.kylie.dto;

/**
 * 
 * One date of the tour: day and month (dd/MM), its image name and where it takes place.
 * 
 */
public class TourDateDTO {
	private String date;
	private String image;
	private String venueName;
	private String city;
	private String country;
	private String venueAddress;

	public TourDateDTO(String date, String image, String venueName, String city, String country, String venueAddress) {
		this.date = date;
		this.image = image;
		this.venueName = venueName;
		this.city = city;
		this.country = country;
		this.venueAddress = venueAddress;
	}

	public String getDate() {
		return date;
	}

	public String getVenueName() {
		return venueName;
	}

	public String getVenueAddress() {
		return venueAddress;
	}

	@Override
	public String toString() {
		return date + " " + venueName + ", " + city;
	}
}
