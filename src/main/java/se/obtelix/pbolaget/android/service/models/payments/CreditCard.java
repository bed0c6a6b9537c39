/*
 * Stored credit card as a Parcelable, with a comparator that orders cards by id. writeToParcel and
 * the protected Parcel constructor must keep the same field order. deleted crosses the parcel as
 * one byte, and any nonzero value reads back as true.
 */
package se.obtelix.pbolaget.android.service.models.payments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class CreditCard implements Parcelable {
	public long creditCardId;
	public String maskedCardNumber;
	public String customerName;
	public int expMonth;
	public int expYear;
	public String creditCardType;
	public String customCreditCardName;
	public boolean deleted;


	/**
	 * Sorts by descending creditCardId. For ids 5 and 9, compare(card 5, card 9) returns 1, so
	 * card 9 comes first. Each call creates a new comparator object.
	 */
	public static Comparator<CreditCard> getIdComparator(){
		return new Comparator<CreditCard>() {
			@Override
			public int compare(CreditCard a, CreditCard b) {
				// Explicit branches instead of subtracting ids keep the result correct for any
				// long values, because a long difference cannot overflow or be truncated to an
				// int.
				if(a.creditCardId == b.creditCardId){
					return 0;
				} else if (b.creditCardId < a.creditCardId) {
					return -1;
				} else {
					return 1;
				}
			}
		};
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.creditCardId);
		dest.writeString(this.maskedCardNumber);
		dest.writeString(this.customerName);
		dest.writeInt(this.expMonth);
		dest.writeInt(this.expYear);
		dest.writeString(this.creditCardType);
		dest.writeString(this.customCreditCardName);
		dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
	}

	public CreditCard() {
	}

	protected CreditCard(Parcel in) {
		this.creditCardId = in.readLong();
		this.maskedCardNumber = in.readString();
		this.customerName = in.readString();
		this.expMonth = in.readInt();
		this.expYear = in.readInt();
		this.creditCardType = in.readString();
		this.customCreditCardName = in.readString();
		this.deleted = in.readByte() != 0;
	}

	public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
		@Override
		public CreditCard createFromParcel(Parcel source) {
			return new CreditCard(source);
		}

		@Override
		public CreditCard[] newArray(int size) {
			return new CreditCard[size];
		}
	};
}
