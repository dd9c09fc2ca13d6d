// The project's server stand-in: test-only helper for the gift payment stand-in (cloud/main.js, section H,
// create-gift-payment-app). Gift payments are recorded unpaid; only a test's own call marks one paid, as the
// payment processor would. POST /v1/test/gift-payments/paid {orderId} -> the Payment row, now paid; its Gift gets
// status 0 (paid).
module.exports = (router, { config }) => {
  const rest = async (method, route, body) => {
    const res = await fetch(config.SERVER_URL + route, {
      method,
      headers: { 'X-Parse-Application-Id': config.APP_ID, 'X-Parse-Master-Key': config.MASTER_KEY, 'Content-Type': 'application/json' },
      body: body && JSON.stringify(body),
    });
    return res.json();
  };
  router.post('/test/gift-payments/paid', async (req, res) => {
    const where = encodeURIComponent(JSON.stringify({ orderId: String((req.body || {}).orderId) }));
    const [payment] = (await rest('GET', `/classes/Payment?where=${where}`)).results || [];
    if (!payment || !payment.gift) return res.status(404).json({ error: 'gift payment not found' });
    await rest('PUT', `/classes/Payment/${payment.objectId}`, { status: 'paid' });
    await rest('PUT', `/classes/Gift/${payment.gift.objectId}`, { status: 0 });
    res.json({ ...payment, status: 'paid' });
  });
};
